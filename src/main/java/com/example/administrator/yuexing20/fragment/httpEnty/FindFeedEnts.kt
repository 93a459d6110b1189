package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * The member's feedback, each with the service it is about.
 */
class FindFeedEnts {
    /**
     * Starts as an empty list, but a reply can still set it to null, so readers must check.
     */
    var findFeedEntList: List<FindFeedEnt>? = mutableListOf()

    class FindFeedEnt {
        var createDate: String? = ""
        var content: String? = ""
        var serviceType: serviceTypeEnt? = null

        class serviceTypeEnt {
            var id: Long? = -1
            var serviceName: String? = ""
        }
    }
}

package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every field has a default. If the JSON has no star value, evaluateStar stays 5.0f, and
 * memberInfo starts as an empty MemberInfo instead of null.
 */
data class CarRentalEvaluateListEnt(var createDate: String? = "",//String	创建时间
                                    var customEvaluation: String? = "",//String	自定义评论内容
                                    var evaluateOption: String? = "",//String	评价
                                    var evaluateStar: Float? = 5.0f,//Float	评价星级
                                    var id: Long? = -1,//Long	ID
                                    var memberInfo: MemberInfo? = MemberInfo(),//MemberInfo	会员信息
                                    var modifyDate: String? = ""//String	修改日期
)

package com.example.administrator.yuexing20.fragment.myview

/**
 * The bookings list shows its orders as the other order lists do.
 */
typealias OTypeFRlvYuYueAdapter = OTypeFRlvAdapter

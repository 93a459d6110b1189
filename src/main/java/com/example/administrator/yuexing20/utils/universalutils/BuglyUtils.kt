/*
 * Declares an empty singleton object with no members.
 */
package com.example.administrator.yuexing20.utils.universalutils

object BuglyUtils

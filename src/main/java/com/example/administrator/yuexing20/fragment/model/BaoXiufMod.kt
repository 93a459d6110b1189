/*
 * Empty model implementing BaoXiufCon.IModel; it declares no members.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon

class BaoXiufMod : BaoXiufCon.IModel {
}

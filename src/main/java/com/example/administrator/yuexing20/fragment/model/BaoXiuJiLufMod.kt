/*
 * Empty model implementing BaoXiuJiLufCon.IModel; it declares no members.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.BaoXiuJiLufCon

class BaoXiuJiLufMod : BaoXiuJiLufCon.IModel {

}

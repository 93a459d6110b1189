/*
 * Implements ZuCheBaseContract.Model with no members of its own.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.contract.ZuCheBaseContract

class ZuCheBaseModel : ZuCheBaseContract.Model {
}

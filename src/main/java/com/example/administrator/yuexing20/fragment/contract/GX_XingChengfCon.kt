/*
 * Declares presenter, model and view interfaces with no members, so implementing them requires no
 * methods.
 */
package com.example.administrator.yuexing20.fragment.contract

class GX_XingChengfCon {

    interface IPre {
    }

    interface IModel {
    }

    interface IView {
    }
}

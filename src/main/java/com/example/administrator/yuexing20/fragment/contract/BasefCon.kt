package com.example.administrator.yuexing20.fragment.contract

/**
 * Contract of the screens that show only their layout: no calls to the presenter.
 */
class BasefCon {

    /**
     * Empty: it only fills the view type parameter of the base classes.
     */
    interface IView
}

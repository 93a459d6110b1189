/*
 * Groups the model, view and presenter interfaces for this screen; none declares any member, so
 * implementers need no methods.
 */
package com.example.administrator.yuexing20.fragment.contract

class BaoXiuJiLufCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {

    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre
}

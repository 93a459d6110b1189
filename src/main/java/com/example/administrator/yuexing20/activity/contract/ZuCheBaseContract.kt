/*
 * Declares empty View, Model and Presenter interfaces that give implementers no members to
 * provide.
 */
package com.example.administrator.yuexing20.activity.contract

interface ZuCheBaseContract {
    interface View{
        //显示数据
    }
    interface  Model{
        //实现类
    }
    interface Presenter{
        //桥梁
    }
}

/*
 * Provides a lazily created single instance built from the first argument through double-checked
 * locking; later calls return that instance and ignore their argument.
 */
package com.lorlanex.android.ebook.skin

/**
 * 带创建参数可延迟加载的单例模式
 */
open class SingletonHolder<out T, in A>( private val creator: (A) -> T ){

    private var instance: T? = null


    fun getInstance(arg : A): T {
        val temp = instance
        if(temp != null) {
            return temp
        }
        synchronized(this) {
            val temp2 = instance
            if(temp2 == null) {
                val newInstance = creator(arg)
                instance = newInstance
                return newInstance
            } else {
                return temp2
            }
        }
    }
}

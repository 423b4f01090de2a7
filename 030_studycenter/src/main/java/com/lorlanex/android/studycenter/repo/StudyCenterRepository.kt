/*
 * Singleton that holds the two Retrofit API clients for the study center, both built against the
 * same host.
 */
package com.lorlanex.android.studycenter.repo

import com.lorlanex.android.repository.RepositoryFactory

class StudyCenterRepository private constructor() {

    /**
     * The first read of any member of this object builds the instance and both clients together.
     */
    private object HOLDER {
        val INSTANCE = StudyCenterRepository()
        val ORDER_API = RepositoryFactory.getInstance().newRetrofitCreate("https://api.example", IStudycenterApi::class.java)
        val CSPRO_API = RepositoryFactory.getInstance().newRetrofitCreate("https://api.example", ICSProJApi::class.java)
    }

    companion object {
        private val innerInstance by lazy { HOLDER.INSTANCE }

        @JvmStatic
        val instance: StudyCenterRepository
            get() = innerInstance
    }

    val iStudycenterApi by lazy { HOLDER.ORDER_API }
    val icsProJApi by lazy { HOLDER.CSPRO_API }
}

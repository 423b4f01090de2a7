/*
 * Lazily builds and caches two Retrofit service proxies through RepositoryFactory: one for the
 * ebook host, one for the admin host. Each getter creates its service on the first call and
 * returns that same instance on every later call.
 */
package com.lorlanex.android.ebook.api

import com.lorlanex.android.repository.RepositoryFactory

object EBookRepository {

    private const val EBOOK_BASE_URL = "https://japi.vendor.example"

    private var ebookApi: EbookApi? = null
    private var ebookAdminApi: EbookAdminApi? = null

    fun get(): EbookApi {
        if (ebookApi == null) {
            ebookApi = RepositoryFactory.getInstance().newRetrofitCreate(
                EBOOK_BASE_URL,
                EbookApi::class.java
            )
        }

        // The null check above has just assigned the field, so the non-null assertion holds here.
        return ebookApi!!
    }


    fun getAdminApi(): EbookAdminApi {
        if (ebookAdminApi == null) {
            // Unlike get(), this client is built with the factory's admin interceptor and a
            // different host.
            ebookAdminApi =
                RepositoryFactory.getInstance().newRetrofitCreate(
                    "https://adminapi.vendor.example",
                    EbookAdminApi::class.java,
                    RepositoryFactory.getInstance().adminApiInterceptor
                )
        }

        return ebookAdminApi!!
    }

}

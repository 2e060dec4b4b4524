/*
 * Serves blog posts from a local database cache. When the cache is empty or stale, it downloads an
 * RSS feed on a background thread. Both public lookups read the cache first. A stale hit reports
 * the cached data and then also starts a download, so a completion can run twice. Each download
 * replaces the stored catalog, and later cache reads and the single-entry lookup depend on that
 * catalog.
 */
package com.elnebex.compassionappservices.blogContent

import android.content.Context
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import org.jetbrains.anko.doAsync

open class BlogService(
    var context: Context,
    frequency: CASCDataUpdateFrequency =
        CASCDataUpdateFrequency.DAILY
): CacheBase(frequency) {
    private val dbHelper = DBHelper.getInstance(context)
    private val blogUrl = "https://blog.example/feed/"

    private fun getAllFromCache(
        completion: (ServiceResponse<List<Blog>>) ->
        Unit): Boolean {

        val blogs = dbHelper?.blogDao()?.getAll()

        if (!blogs.isNullOrEmpty()) {
            completion(ServiceResponse.Success(blogs))
            // The first entry's lastUpdated stands for the whole list. True means the data is
            // fresh and the caller stops. False means the cached list was already reported but a
            // refresh still follows.
            return !shouldUpdate(blogs.first().lastUpdated)
        }
        return false
    }

    private fun getAllFromRssFeed(
        completion: (ServiceResponse<List<Blog>>) -> Unit) {

        try {
            // Any exception here, including a malformed URL or a parse error, is caught below and
            // reported as a Failure carrying that exception.
            val inputStream = getInputStream(URL(CASConfiguration.localUrl(blogUrl)))
            if (inputStream != null) {
                val blogs = Blog.parseRssFeed(inputStream)
                if (blogs.isNotEmpty()) {
                    // Storing before completion lets getSingleEntry read the new entries by id
                    // right after this call returns.
                    dbHelper?.blogDao()?.setCatalogs(blogs)
                    completion(ServiceResponse.Success(blogs))
                }
                else {
                    completion(ServiceResponse.Failure(
                        ApiException.ApiResultDataNullException()))
                }
            }
            else {
                // getInputStream returns null on an IOException, so network errors reach the
                // caller as a data-null failure instead of the original exception.
                completion(ServiceResponse.Failure(ApiException.ApiResultDataNullException()))
            }
        }
        catch (e: Exception) {
            completion(ServiceResponse.Failure(e))
        }
    }

    private fun getInputStream(url: URL): InputStream? {
        return try {
            val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            urlConnection.addRequestProperty("User-Agent", "Chrome")
            urlConnection.getInputStream()
        }
        catch (e: IOException) {
            null
        }
    }

    private fun getSingleEntryFromCache(
        id: String,
        completion: (ServiceResponse<Blog>) -> Unit): Boolean {

        val blog = dbHelper?.blogDao()?.getById(id)

        if (blog != null) {
            completion(ServiceResponse.Success(blog))
            return !shouldUpdate(blog.lastUpdated)
        }
        return false
    }

    open fun getAll(
        completion: (ServiceResponse<List<Blog>>) -> Unit) {

        doAsync {
            if(getAllFromCache(completion)) {
                return@doAsync
            }
            getAllFromRssFeed(completion)
        }
    }

    open fun getSingleEntry(
        id: String,
        completion: (ServiceResponse<Blog>) -> Unit) {
        doAsync {
            if (getSingleEntryFromCache(id, completion)) {
                return@doAsync
            }
            // Refreshes the full feed on this same background thread with an ignored completion,
            // so feed errors are not reported here; the lookup below decides the result.
            getAllFromRssFeed { }
            val blog = dbHelper?.blogDao()?.getById(id)
            if (blog != null) {
                completion(ServiceResponse.Success(blog))
            }
            else {
                completion(ServiceResponse.Failure(ApiException.ApiResultDataNullException()))
            }
        }
    }
}

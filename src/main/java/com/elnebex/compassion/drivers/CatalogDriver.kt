/*
 * Fetches catalog entries through CatalogService and shapes them for screens. getAllItems sorts
 * entries newest-first by updatedAt. getItemsForStories and getItemsForToday both build on
 * getAllItems and split the sorted list by comparing priorityUntil with today, date only. The two
 * filters are complementary, so every entry lands in exactly one of them. Failures reach the
 * caller with the service's error unchanged.
 */
package com.elnebex.compassion.drivers

import android.content.Context

import com.elnebex.compassionappservices.contentCatalog.Catalog
import com.elnebex.compassionappservices.contentCatalog.CatalogService
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.ServiceResponse

import java.util.Date

import org.joda.time.DateTimeComparator

class CatalogDriver(context: Context) {

    /**
     * Each driver gets its own service, built on the shared AppDrivers.queue with a daily update
     * frequency.
     */
    private val catalogService = CatalogService(context, AppDrivers.queue, CASCDataUpdateFrequency.DAILY)

    fun getAllItems (completion: (ServiceResponse<List<Catalog>>) -> Unit){
        catalogService.getAll {
            when (it){
                is ServiceResponse.Success -> {
                    // items are sorted in descending order by their updatedAt date
                    val catalogItems = it.result.sortedByDescending { item -> item.updatedAt }
                    completion(ServiceResponse.Success(catalogItems))
                }
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }
    }


    fun getItem (id: String, completion: (ServiceResponse<Catalog>) -> Unit) {
        // The entry is passed straight through, with no sorting or filtering.
        catalogService.getSingleEntry(id, completion)
    }


    /**
     * Compassion stories
     *
     * Compassion Stories include each item whose priorityUntil date is missing or already past.
     */
    fun getItemsForStories (completion: (ServiceResponse<List<Catalog>>) -> Unit) {
        getAllItems {
            when (it){
                is ServiceResponse.Success -> {
                    // Today is read once per response, so every entry is compared against the same
                    // instant.
                    val today = Date()
                    // Time of day is ignored. An entry whose priorityUntil is later today compares
                    // as 0 and is left out, while yesterday gives a negative result and is kept.
                    val catalogItems = it.result.filter { catalogItem ->
                        catalogItem.priorityUntil == null || DateTimeComparator.getDateOnlyInstance().compare(catalogItem.priorityUntil, today) < 0
                    }
                    completion(ServiceResponse.Success(catalogItems))
                }
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }
    }

    /**
     * Today Show: items whose priorityUntil date is today or later
     */
    fun getItemsForToday (completion: (ServiceResponse<List<Catalog>>) -> Unit) {
        getAllItems {
            when (it){
                is ServiceResponse.Success -> {
                    val today = Date()
                    // Null dates are excluded. Today or later gives a result of 0 or more and is
                    // kept, which is exactly the set the stories filter rejects.
                    val catalogItems = it.result.filter { catalogItem ->
                        catalogItem.priorityUntil != null && DateTimeComparator.getDateOnlyInstance().compare(catalogItem.priorityUntil, today) >= 0
                    }
                    completion(ServiceResponse.Success(catalogItems))
                }
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }
    }
}

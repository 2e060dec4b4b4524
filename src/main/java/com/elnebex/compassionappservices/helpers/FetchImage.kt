/*
 * Result of an image fetch: a bitmap on success, or the Volley error on failure.
 */
package com.elnebex.compassionappservices.helpers

import android.graphics.Bitmap
import com.android.volley.VolleyError

sealed class FetchImage {
    class Success(val bitmap: Bitmap) : FetchImage()
    class Failure(val error: VolleyError) : FetchImage()
}

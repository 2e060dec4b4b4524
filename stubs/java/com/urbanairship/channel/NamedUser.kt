// Stands in for Airship's named user (com.urbanairship.channel.NamedUser): the id the channel is known by;
// null clears it.
package com.urbanairship.channel

class NamedUser internal constructor() {
    @Volatile
    var id: String? = null
}

/*
 * Each call opens the store by one fixed id, so every caller reads and writes the same data.
 */
package storage

import com.tencent.mmkv.MMKV

object Preferences {

    /** The ad-protection store, the one AdProtector reads the lockout from. */
    @JvmStatic
    fun store(): MMKV = MMKV.mmkvWithID("id_ad_protect_mmkv")
}

/*
 * Mutable search-history entry: the two-argument constructor sets both fields, while the empty
 * constructor keeps the defaults.
 */
package com.data.yjh.entity

class SearchHistoryEntity {
    var search_key_word = ""
    var creatTime: Long = 0

    constructor() {}
    constructor(search_key_word: String, creatTime: Long) {
        this.search_key_word = search_key_word
        this.creatTime = creatTime
    }
}

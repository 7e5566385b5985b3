package com.data.yjh.entity

/**
 * A game account the user has bound: the game's name and picture and the account.
 */
class GameAccountEntity {
    var gameName = ""
    var gameAccount = ""
    var gameImg = ""
}

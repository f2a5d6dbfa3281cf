/*
 * Serializable pair of a user name and password, both mutable strings.
 */
package cz.zallania.scan.model

import java.io.Serializable

data class User (
        var name: String,
        var pass: String) : Serializable

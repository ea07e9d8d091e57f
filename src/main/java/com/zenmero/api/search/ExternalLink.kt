/*
 * Describes an external link: kind and url are required, while display, confirmation, option and
 * hop-only texts may be null.
 */
package com.zenmero.api.search

data class ExternalLink(
        val confirmText: String?,
        val displayUrl: String?,
        val hopOnlyText: String?,
        val hopOnlyUrl: String?,
        val kind: String,
        val optionsTitle: String?,
        val text: String?,
        val url: String,
        val urlName: String?,
        val urlText: String?
)

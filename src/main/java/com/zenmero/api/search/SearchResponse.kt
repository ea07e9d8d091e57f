package com.zenmero.api.search

data class SearchResponse(
        val carriers: List<Nothing>,
        val hops: List<Nothing>,
        val lines: List<Nothing>,
        val options: List<Nothing>,
        val paths: List<Nothing>,
        val places: List<Nothing>,
        val request: Request,
        val result: Result,
        val routes: List<Nothing>,
        val segments: List<Nothing>,
        val transitImages: List<Nothing>,
        val vehicles: List<Nothing>,
        val transitGuides: List<Nothing>?
)

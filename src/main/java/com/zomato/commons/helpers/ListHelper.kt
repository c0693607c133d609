package com.zomato.commons.helpers

/** Callers name ListUtils also as ListHelper. */
typealias ListHelper = ListUtils

package com.zomato.commons.helpers

/** Callers name ResourceHelper also as ResourceUtils. */
typealias ResourceUtils = ResourceHelper

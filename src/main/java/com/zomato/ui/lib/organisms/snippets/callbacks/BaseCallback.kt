/*
 * Declares an empty marker interface that RescardCallback extends.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

interface BaseCallback

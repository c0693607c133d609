/*
 * Adds no members to SpanDivisible; implementers supply only its config.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface SpanCountProvider : SpanDivisible

/*
 * Captures ImageTextSnippetDataType10 as the Gson type for snippet type
 * image_text_snippet_type_10.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10

internal class SnippetTypeToken : TypeToken<ImageTextSnippetDataType10>()

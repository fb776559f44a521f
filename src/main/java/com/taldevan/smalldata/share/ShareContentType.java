/*
 * Defines the MIME type strings accepted by Share2.Builder.setContentType; the StringDef, kept
 * only in source, lets lint flag any other string.
 */
package com.taldevan.smalldata.share;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShareContentType.TEXT, ShareContentType.IMAGE, ShareContentType.VIDEO, ShareContentType.AUDIO, ShareContentType.FILE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    String TEXT = "text/plain";

    String IMAGE = "image/*";

    String VIDEO = "video/*";

    String AUDIO = "audio/*";

    String FILE = "*/*";
}

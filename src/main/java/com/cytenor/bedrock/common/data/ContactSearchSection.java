/*
 * Adapts ContactSearchContentInfo to the library's sectioned list entity. One constructor makes a
 * header row from a title, and the other makes an item row wrapping a hit.
 */
package com.cytenor.bedrock.common.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ContactSearchSection extends SectionEntity<ContactSearchContentInfo> {

    public ContactSearchSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ContactSearchSection(ContactSearchContentInfo contactSearchContentInfo) {
        super(contactSearchContentInfo);
    }
}

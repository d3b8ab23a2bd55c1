/*
 * Adds no fields or methods, so it behaves exactly like its parent, NewsUpdateInfo.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public class CompanyNoticeInfo extends NewsUpdateInfo{
}

// Stand-in for the IM SDK's image sizes (com.tencent.TIMImageType). The in-process IM keeps only
// the original image.
package com.tencent;

public enum TIMImageType {
    Original
}

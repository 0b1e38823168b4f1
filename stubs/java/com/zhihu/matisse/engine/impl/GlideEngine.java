// Replacement of the Matisse picker (com.zhihu.matisse, not served): the choice of Glide for the picker's
// thumbnails. This replacement hands the pick to the system picker, which draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

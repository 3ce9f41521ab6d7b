package com.rallanix.oa;

import androidx.core.content.FileProvider;

/**
 * 附件的 FileProvider（AppConstant.getAppPage() + ".fileprovider"）；安装包用 com.rallanix.oa.provider。
 * 一个 provider 类只能登记一次，故另起一个类。
 */
public class AttachFileProvider extends FileProvider {
}

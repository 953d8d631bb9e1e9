package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's ProfileStoreBoundaryInterface (androidx.webkit, not served here); only the type is named. */
public interface ProfileStoreBoundaryInterface {
}

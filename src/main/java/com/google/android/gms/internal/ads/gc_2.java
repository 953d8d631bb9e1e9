package com.google.android.gms.internal.ads;

import kotlin.NoWhenBranchMatchedException;

/** kotlin's NoWhenBranchMatchedException under another name (not an ads type). */
public class gc_2 extends NoWhenBranchMatchedException {
}

package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

/** androidx.lifecycle's CreationExtras. */
public abstract class ViewModelExtras extends CreationExtras {
}

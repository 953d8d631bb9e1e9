package navigation;

import androidx.lifecycle.ViewModel;

/** androidx.navigation's NavControllerViewModel (final there): the ViewModel that keeps the back stack's stores. */
public class ControllerViewModel extends ViewModel {
}

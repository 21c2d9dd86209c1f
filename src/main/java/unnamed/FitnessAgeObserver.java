/*
 * LiveData observer that casts each changed value to Integer and pushes it into the view model's
 * age mediator; a non-Integer value throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.normezo.pai.ui.detail.FitnessAgeViewModel;

public final class FitnessAgeObserver<T> implements Observer {
  public final FitnessAgeViewModel viewModelOwner;

  @Override
  public void onChanged(Object value) {
    Integer integer = (Integer) value;
    viewModelOwner.getAgeMediator().setValue(integer);
  }

  public FitnessAgeObserver(FitnessAgeViewModel viewModelOwner) {
    this.viewModelOwner = viewModelOwner;
  }
}

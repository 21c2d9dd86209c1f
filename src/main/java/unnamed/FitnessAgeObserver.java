package unnamed;

import androidx.lifecycle.Observer;

import com.normezo.pai.ui.detail.FitnessAgeViewModel$Loader$Handler;

public final class FitnessAgeObserver<T> implements Observer {
  public final FitnessAgeViewModel$Loader$Handler viewModelOwner;

  /**
   * Casts each value to Integer and forwards it, null included, to the outer view model's live
   * data.
   */
  @Override
  public void onChanged(Object value) {
    Integer integer = (Integer) value;
    viewModelOwner.this$1.this$0.getLiveData().setValue(integer);
  }

  public FitnessAgeObserver(FitnessAgeViewModel$Loader$Handler viewModelOwner) {
    this.viewModelOwner = viewModelOwner;
  }
}

/*
 * Wires the eight view fields of LigthsAdapter.ViewHolder to the views in a light row, following
 * the ButterKnife binder contract. The constructor finds each view by id and casts it to the
 * field's type. A missing view or a wrong type fails at bind time rather than at first use, and
 * the quoted field name appears in the error. unbind clears every field and may be called only
 * once per instance.
 */
package com.zenmevik.mobile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevik.mobile.R;

public class LigthsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LigthsAdapter.ViewHolder target;

  @UiThread
  public LigthsAdapter$ViewHolder_ViewBinding(LigthsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all eight ids with matching widget
    // types.
    target.title = Utils.findRequiredViewAsType(source, R.id.lineLabel, "field 'title'", TextView.class);
    target.progressPercentage = Utils.findRequiredViewAsType(source, R.id.progressPercentage, "field 'progressPercentage'", TextView.class);
    target.btnOnOff = Utils.findRequiredViewAsType(source, R.id.btnOnOffLight, "field 'btnOnOff'", ImageButton.class);
    target.btnDecreaseDimer = Utils.findRequiredViewAsType(source, R.id.btnDecreaseDimerLight, "field 'btnDecreaseDimer'", ImageButton.class);
    target.btnIncreaseDimer = Utils.findRequiredViewAsType(source, R.id.btnIncreaseDimerLight, "field 'btnIncreaseDimer'", Button.class);
    target.dimmRow = Utils.findRequiredViewAsType(source, R.id.dimmerRow, "field 'dimmRow'", TableRow.class);
    target.singleButtonRow = Utils.findRequiredViewAsType(source, R.id.singleButtonRow, "field 'singleButtonRow'", TableRow.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBarDimmerLight, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LigthsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressPercentage = null;
    target.btnOnOff = null;
    target.btnDecreaseDimer = null;
    target.btnIncreaseDimer = null;
    target.dimmRow = null;
    target.singleButtonRow = null;
    target.seekBar = null;
  }
}

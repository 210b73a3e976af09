/*
 * Binds the row_chat_message layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds the bubble container and the message and time text views. Those views
 * are kept in one immutable holder. Callers either inflate a fresh row or bind an existing view,
 * then read the public fields or getRoot.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.fensaro.serviceprovider.R;

public final class RowChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * exists.
   */
  private RowChatMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull TextView txtMessage, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // Example: if bubble is found but txtMessage isn't, id still holds R.id.txtMessage at the
      // break. The exception then names txtMessage, and txtTime is never looked up.
      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RowChatMessageBinding((LinearLayout) rootView, bubble, txtMessage, txtTime);
    }
    // Gives the full resource name, e.g. in.fensaro.serviceprovider:id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content_payment layout's view tree to typed fields, so callers reach its cards, images
 * and payment rows without their own findViewById calls. A caller either inflates the layout
 * through one of the inflate methods, which both end in bind, or passes an already-inflated root
 * to bind directly. bind looks up each required id under the root in a fixed order and throws,
 * with that id's resource name, on the first one it cannot find. It builds the object only when
 * all thirty lookups succeed. The fields are final and set once in the constructor, so they keep
 * pointing at the views found at bind time.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

/**
 * Holds one final reference per required view; instances come only from bind, since the
 * constructor is private.
 */
public final class ContentPaymentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; kept private and returned by getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is non-null by the time a caller sees it, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final CardView banner;

  @NonNull
  public final CardView cardViewCharge;

  @NonNull
  public final CardView cardViewInsurance;

  @NonNull
  public final CardView cardViewInvoice;

  @NonNull
  public final CardView cardViewTicket;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout paymentCodeCharge;

  @NonNull
  public final ConstraintLayout paymentDirectCharge;

  @NonNull
  public final ConstraintLayout paymentEmpty1;

  @NonNull
  public final ConstraintLayout paymentEmpty2;

  @NonNull
  public final ConstraintLayout paymentEmpty3;

  @NonNull
  public final ConstraintLayout paymentInsuranceCar;

  @NonNull
  public final ConstraintLayout paymentInsuranceOther;

  @NonNull
  public final ConstraintLayout paymentInternet;

  @NonNull
  public final ConstraintLayout paymentInvoiceBill;

  @NonNull
  public final ConstraintLayout paymentInvoiceInquiry;

  @NonNull
  public final ConstraintLayout paymentTicketAirplane;

  @NonNull
  public final ConstraintLayout paymentTicketBus;

  /**
   * Only stores its arguments and does no checking of its own, relying on bind to have rejected
   * any null lookup first. The parameter order must match the argument order at the single call in
   * bind, since many neighbouring parameters share a type and a swap would still compile.
   */
  private ContentPaymentBinding(@NonNull NestedScrollView rootView, @NonNull CardView banner,
      @NonNull CardView cardViewCharge, @NonNull CardView cardViewInsurance,
      @NonNull CardView cardViewInvoice, @NonNull CardView cardViewTicket,
      @NonNull ImageView image1, @NonNull ImageView image10, @NonNull ImageView image11,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image7, @NonNull ImageView image8,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout paymentCodeCharge,
      @NonNull ConstraintLayout paymentDirectCharge, @NonNull ConstraintLayout paymentEmpty1,
      @NonNull ConstraintLayout paymentEmpty2, @NonNull ConstraintLayout paymentEmpty3,
      @NonNull ConstraintLayout paymentInsuranceCar,
      @NonNull ConstraintLayout paymentInsuranceOther, @NonNull ConstraintLayout paymentInternet,
      @NonNull ConstraintLayout paymentInvoiceBill,
      @NonNull ConstraintLayout paymentInvoiceInquiry,
      @NonNull ConstraintLayout paymentTicketAirplane,
      @NonNull ConstraintLayout paymentTicketBus) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardViewCharge = cardViewCharge;
    this.cardViewInsurance = cardViewInsurance;
    this.cardViewInvoice = cardViewInvoice;
    this.cardViewTicket = cardViewTicket;
    this.image1 = image1;
    this.image10 = image10;
    this.image11 = image11;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image7 = image7;
    this.image8 = image8;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.paymentCodeCharge = paymentCodeCharge;
    this.paymentDirectCharge = paymentDirectCharge;
    this.paymentEmpty1 = paymentEmpty1;
    this.paymentEmpty2 = paymentEmpty2;
    this.paymentEmpty3 = paymentEmpty3;
    this.paymentInsuranceCar = paymentInsuranceCar;
    this.paymentInsuranceOther = paymentInsuranceOther;
    this.paymentInternet = paymentInternet;
    this.paymentInvoiceBill = paymentInvoiceBill;
    this.paymentInvoiceInquiry = paymentInvoiceInquiry;
    this.paymentTicketAirplane = paymentTicketAirplane;
    this.paymentTicketBus = paymentTicketBus;
  }

  /**
   * Returns the same root instance on every call: the one given to bind or produced by inflate.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no container to be resolved
   * against and the root stays detached; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout parameters
    // for the root from it without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.content_payment, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so an inflated layout that lacks any required id fails
    // the same way as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root itself must be a NestedScrollView, or the cast at
   * construction throws ClassCastException, and that cast is reached only after all lookups pass.
   */
  @NonNull
  public static ContentPaymentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup so that, after a
    // break, it names the view that was missing.
    int id;
    // The labeled block is a single exit for failures: any break skips construction and falls
    // through to the error path after the block, while success returns from inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so if both banner and
      // paymentTicketBus were absent, only banner would be reported.
      id = R.id.banner;
      CardView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardViewCharge;
      CardView cardViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCharge == null) {
        break missingId;
      }

      id = R.id.cardViewInsurance;
      CardView cardViewInsurance = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInsurance == null) {
        break missingId;
      }

      id = R.id.cardViewInvoice;
      CardView cardViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInvoice == null) {
        break missingId;
      }

      id = R.id.cardViewTicket;
      CardView cardViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTicket == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image10;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image11;
      ImageView image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.paymentCodeCharge;
      ConstraintLayout paymentCodeCharge = ViewBindings.findChildViewById(rootView, id);
      if (paymentCodeCharge == null) {
        break missingId;
      }

      id = R.id.paymentDirectCharge;
      ConstraintLayout paymentDirectCharge = ViewBindings.findChildViewById(rootView, id);
      if (paymentDirectCharge == null) {
        break missingId;
      }

      id = R.id.paymentEmpty1;
      ConstraintLayout paymentEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmpty1 == null) {
        break missingId;
      }

      id = R.id.paymentEmpty2;
      ConstraintLayout paymentEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmpty2 == null) {
        break missingId;
      }

      id = R.id.paymentEmpty3;
      ConstraintLayout paymentEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmpty3 == null) {
        break missingId;
      }

      id = R.id.paymentInsuranceCar;
      ConstraintLayout paymentInsuranceCar = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsuranceCar == null) {
        break missingId;
      }

      id = R.id.paymentInsuranceOther;
      ConstraintLayout paymentInsuranceOther = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsuranceOther == null) {
        break missingId;
      }

      id = R.id.paymentInternet;
      ConstraintLayout paymentInternet = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternet == null) {
        break missingId;
      }

      id = R.id.paymentInvoiceBill;
      ConstraintLayout paymentInvoiceBill = ViewBindings.findChildViewById(rootView, id);
      if (paymentInvoiceBill == null) {
        break missingId;
      }

      id = R.id.paymentInvoiceInquiry;
      ConstraintLayout paymentInvoiceInquiry = ViewBindings.findChildViewById(rootView, id);
      if (paymentInvoiceInquiry == null) {
        break missingId;
      }

      id = R.id.paymentTicketAirplane;
      ConstraintLayout paymentTicketAirplane = ViewBindings.findChildViewById(rootView, id);
      if (paymentTicketAirplane == null) {
        break missingId;
      }

      id = R.id.paymentTicketBus;
      ConstraintLayout paymentTicketBus = ViewBindings.findChildViewById(rootView, id);
      if (paymentTicketBus == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned views; the argument order must line up with
      // the constructor's parameter list.
      return new ContentPaymentBinding((NestedScrollView) rootView, banner, cardViewCharge,
          cardViewInsurance, cardViewInvoice, cardViewTicket, image1, image10, image11, image2,
          image3, image4, image5, image7, image8, imageView, imageView1, imageView2, imageView3,
          paymentCodeCharge, paymentDirectCharge, paymentEmpty1, paymentEmpty2, paymentEmpty3,
          paymentInsuranceCar, paymentInsuranceOther, paymentInternet, paymentInvoiceBill,
          paymentInvoiceInquiry, paymentTicketAirplane, paymentTicketBus);
    }
    // Turns the failing numeric id into its full resource name for the message; getResourceName
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException rather than returned as null, so
    // callers of bind or inflate never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

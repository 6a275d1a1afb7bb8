/*
 * Holds direct references to the child views of one scrolling form layout: eight text inputs with
 * their labels, eight divider views, and an avatar image and frame. inflate builds the tree from
 * LayoutIds.formLayout, optionally attaches it, and passes it to bind. bind requires twenty-six
 * children by ViewIds constants in a fixed order before handing them, with the root cast to
 * ScrollView, to the private constructor. The first missing child ends bind with a
 * NullPointerException naming its id. The get accessors at the end search the tree on each call by
 * R.id constants for cost, quantity and type views that bind never requires.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FormScreenBinding implements ViewBinding {
    /**
     * Typed ScrollView because bind casts the root to it. A ScrollView takes one direct child, so
     * every bound view lies within that child's subtree.
     */
    @NonNull
    private final ScrollView root;

    /**
     * Required by bind like the paired dividers, though this binding has no address input or
     * label; removing it from the layout makes bind throw.
     */
    @NonNull
    public final View addressDivider;

    /**
     * Each of the eight inputs has a TextView label field. Five of them (name, email, phone, city,
     * notes) also have a divider, while zip, state and country do not.
     */
    @NonNull
    public final AppCompatEditText cityInput;

    @NonNull
    public final View cityDivider;

    @NonNull
    public final TextView cityLabel;

    @NonNull
    public final AppCompatEditText countryInput;

    @NonNull
    public final TextView countryLabel;

    @NonNull
    public final AppCompatEditText stateInput;

    @NonNull
    public final TextView stateLabel;

    @NonNull
    public final AppCompatEditText zipInput;

    @NonNull
    public final TextView zipLabel;

    /**
     * Typed only as View, so callers needing a container API must cast it themselves.
     */
    @NonNull
    public final View avatarFrame;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final View nameDivider;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final View emailDivider;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final View phoneDivider;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final AppCompatEditText notesInput;

    @NonNull
    public final View notesDivider;

    @NonNull
    public final TextView notesLabel;

    /**
     * Like addressDivider, required by bind without any matching input or label field in this
     * class.
     */
    @NonNull
    public final View passwordDivider;

    @NonNull
    public final View footerDivider;

    /**
     * Private, so bind is the only source of instances and all twenty-six view fields are non-null
     * after it returns. The twenty-seven parameters follow bind's lookup order, not the field
     * order. Most share one of three types, so a swapped pair in the call still compiles but binds
     * views to the wrong fields.
     */
    private FormScreenBinding(@NonNull ScrollView root, @NonNull AppCompatEditText nameInput,
            @NonNull TextView nameLabel, @NonNull View nameDivider,
            @NonNull AppCompatEditText emailInput, @NonNull TextView emailLabel,
            @NonNull View emailDivider, @NonNull View phoneDivider,
            @NonNull AppCompatEditText phoneInput, @NonNull TextView phoneLabel,
            @NonNull View addressDivider, @NonNull View passwordDivider,
            @NonNull View cityDivider, @NonNull AppCompatEditText cityInput,
            @NonNull TextView cityLabel,
            @NonNull AppCompatEditText zipInput, @NonNull TextView zipLabel,
            @NonNull AppCompatEditText stateInput, @NonNull TextView stateLabel,
            @NonNull AppCompatEditText countryInput, @NonNull TextView countryLabel,
            @NonNull ImageView avatarImage,
            @NonNull View avatarFrame, @NonNull AppCompatEditText notesInput,
            @NonNull TextView notesLabel, @NonNull View notesDivider,
            @NonNull View footerDivider) {
        this.root = root;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.nameDivider = nameDivider;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.emailDivider = emailDivider;
        this.phoneDivider = phoneDivider;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.addressDivider = addressDivider;
        this.passwordDivider = passwordDivider;
        this.cityDivider = cityDivider;
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.zipInput = zipInput;
        this.zipLabel = zipLabel;
        this.stateInput = stateInput;
        this.stateLabel = stateLabel;
        this.countryInput = countryInput;
        this.countryLabel = countryLabel;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.notesInput = notesInput;
        this.notesLabel = notesLabel;
        this.notesDivider = notesDivider;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent still shapes the layout params;
        // attachToParent true with a null parent fails at the addView call below.
        View root = inflater.inflate(LayoutIds.formLayout, parent, false);
        if (attachToParent) {
            // The view is added to parent before bind runs, so a bind failure leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id still holding the id that was not found.
        int id;
        missingId: {
            id = ViewIds.formNameInput;
            // The generic findChildViewById result is cast to AppCompatEditText here; a view of
            // another class under this id fails with ClassCastException instead of the
            // missing-view error.
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.formNameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = ViewIds.formNameDivider;
            View nameDivider = ViewBindings.findChildViewById(rootView, id);
            if (nameDivider == null) {
                break missingId;
            }

            id = ViewIds.formEmailInput;
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.formEmailLabel;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = ViewIds.formEmailDivider;
            View emailDivider = ViewBindings.findChildViewById(rootView, id);
            if (emailDivider == null) {
                break missingId;
            }

            // In the phone group the divider is searched before the input and label, unlike name
            // and email. So if formPhoneDivider and formPhoneInput are both absent, id holds
            // ViewIds.formPhoneDivider when bind throws.
            id = ViewIds.formPhoneDivider;
            View phoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneDivider == null) {
                break missingId;
            }

            id = ViewIds.formPhoneInput;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.formPhoneLabel;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            // addressDivider and passwordDivider come next and are checked as strictly as the
            // input views.
            id = ViewIds.formAddressDivider;
            View addressDivider = ViewBindings.findChildViewById(rootView, id);
            if (addressDivider == null) {
                break missingId;
            }

            id = ViewIds.formPasswordDivider;
            View passwordDivider = ViewBindings.findChildViewById(rootView, id);
            if (passwordDivider == null) {
                break missingId;
            }

            // The city group repeats the divider-first order used for phone.
            id = ViewIds.formCityDivider;
            View cityDivider = ViewBindings.findChildViewById(rootView, id);
            if (cityDivider == null) {
                break missingId;
            }

            id = ViewIds.formCityInput;
            AppCompatEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = ViewIds.formCityLabel;
            TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
            if (cityLabel == null) {
                break missingId;
            }

            // Zip, state and country are each checked as input then label, with no divider.
            id = ViewIds.formZipInput;
            AppCompatEditText zipInput = ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = ViewIds.formZipLabel;
            TextView zipLabel = ViewBindings.findChildViewById(rootView, id);
            if (zipLabel == null) {
                break missingId;
            }

            id = ViewIds.formStateInput;
            AppCompatEditText stateInput = ViewBindings.findChildViewById(rootView, id);
            if (stateInput == null) {
                break missingId;
            }

            id = ViewIds.formStateLabel;
            TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
            if (stateLabel == null) {
                break missingId;
            }

            id = ViewIds.formCountryInput;
            AppCompatEditText countryInput = ViewBindings.findChildViewById(rootView, id);
            if (countryInput == null) {
                break missingId;
            }

            id = ViewIds.formCountryLabel;
            TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
            if (countryLabel == null) {
                break missingId;
            }

            // The avatar image is searched before its frame, so with both absent the error names
            // ViewIds.formAvatarImage.
            id = ViewIds.formAvatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.formAvatarFrame;
            View avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            // The notes group returns to input, label, divider order, as with name and email.
            id = ViewIds.formNotesInput;
            AppCompatEditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = ViewIds.formNotesLabel;
            TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
            if (notesLabel == null) {
                break missingId;
            }

            id = ViewIds.formNotesDivider;
            View notesDivider = ViewBindings.findChildViewById(rootView, id);
            if (notesDivider == null) {
                break missingId;
            }

            // Last of the twenty-six lookups; when only this view is absent, the twenty-five
            // before it have all run before the throw.
            id = ViewIds.formFooterDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast makes a root that is not a
            // ScrollView fail with ClassCastException.
            return new FormScreenBinding((ScrollView) rootView, nameInput, nameLabel, nameDivider,
                    emailInput, emailLabel, emailDivider, phoneDivider, phoneInput, phoneLabel,
                    addressDivider, passwordDivider, cityDivider, cityInput, cityLabel, zipInput,
                    zipLabel, stateInput, stateLabel, countryInput, countryLabel, avatarImage,
                    avatarFrame, notesInput, notesLabel, notesDivider, footerDivider);
        }
        // getResourceName gives the package:type/entry form of the failing id and throws
        // Resources.NotFoundException if the id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an exception rather than as a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The actualTotalCostInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getActualTotalCostInput() {
        // These getters use R.id constants outside ViewIds that bind never checks, so a form
        // layout without the cost, quantity and type views still binds. Their presence is only
        // sought when a getter is called.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.actualTotalCostInput);
    }

    /** The actualUnitCostInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getActualUnitCostInput() {
        // Returns plain EditText rather than the AppCompatEditText type of the bound inputs; the
        // generic lookup is cast to this return type inside the getter.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.actualUnitCostInput);
    }

    /** The descriptionInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getDescriptionInput() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionInput);
    }

    /** The estimatedQuantityInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getEstimatedQuantityInput() {
        // Estimated and actual values each have unit-cost and total-cost inputs; nothing in this
        // class relates one value to another.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedQuantityInput);
    }

    /** The estimatedTotalCostInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getEstimatedTotalCostInput() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedTotalCostInput);
    }

    /** The estimatedUnitCostInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getEstimatedUnitCostInput() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedUnitCostInput);
    }

    /** The miscTypeChevron view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getMiscTypeChevron() {
        // The only ImageView among the extra getters; every other one returns EditText or
        // TextView.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.miscTypeChevron);
    }

    /** The norbeVelTypeInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getNorbeVelTypeInput() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.norbeVelTypeInput);
    }

    /** The quantityInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getQuantityInput() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.quantityInput);
    }

    /** The actualTotalCostLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getActualTotalCostLabel() {
        // Label getters return TextView and search independently of their inputs, so updating an
        // input and its label costs two tree walks.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.actualTotalCostLabel);
    }

    /** The actualUnitCostLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getActualUnitCostLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.actualUnitCostLabel);
    }

    /** The descriptionLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getDescriptionLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionLabel);
    }

    /** The estimatedQuantityLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getEstimatedQuantityLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedQuantityLabel);
    }

    /** The estimatedTotalCostLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getEstimatedTotalCostLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedTotalCostLabel);
    }

    /** The estimatedUnitCostLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getEstimatedUnitCostLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedUnitCostLabel);
    }

    /** The norbeVelTypeLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getNorbeVelTypeLabel() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.norbeVelTypeLabel);
    }

    /** The quantityLabel view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getQuantityLabel() {
        // As with every searching getter, keep the returned view when it is used several times
        // instead of calling again.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.quantityLabel);
    }
}

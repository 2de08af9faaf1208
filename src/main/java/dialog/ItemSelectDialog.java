package dialog;

import android.content.Context;
import android.os.Bundle;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.databinding.CommonDialogFragmentBinding;
import app.model.UserRef;

import helper.CancelCallback;

import util.ValidationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose one item, or several, from a list of references. The choice goes back
 * through the OnItemsSelectedListener set after show(); Cancel, back press or an outside tap go to
 * the CancelCallback, if one is set.
 */
public class ItemSelectDialog extends DialogFragment {

    private static final String ITEMS_KEY = "ITEMS_KEY";
    private static final String SELECTED_ITEMS_KEY = "SELECTED_ITEMS_KEY";
    private static final String SINGLE_CHOICE_KEY = "SINGLE_CHOICE_KEY";
    private static final String TITLE_KEY = "TITLE_KEY";

    private Context context;
    private CommonDialogFragmentBinding binding;
    private List<UserRef> items = new ArrayList<>();
    private List<UserRef> selectedItems = new ArrayList<>();
    private boolean singleChoice;
    private OnItemsSelectedListener onItemsSelectedListener;
    private CancelCallback cancelCallback;

    /**
     * Receives the chosen items, in list order, and the position of the first of them (-1 when
     * nothing was chosen).
     */
    public interface OnItemsSelectedListener {
        void onItemsSelected(List<UserRef> items, int which);
    }

    public ItemSelectDialog() {
        // Required empty public constructor
    }

    public static ItemSelectDialog newInstance(List<UserRef> items, List<UserRef> selectedItems, boolean singleChoice) {
        return newInstance(items, selectedItems, singleChoice, null);
    }

    /**
     * A null title keeps the layout's default prompt.
     */
    public static ItemSelectDialog newInstance(List<UserRef> items, List<UserRef> selectedItems, boolean singleChoice,
                                               String title) {
        ItemSelectDialog fragment = new ItemSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ITEMS_KEY, items != null ? new ArrayList<>(items) : new ArrayList<UserRef>());
        bundle.putSerializable(SELECTED_ITEMS_KEY,
                selectedItems != null ? new ArrayList<>(selectedItems) : new ArrayList<UserRef>());
        bundle.putBoolean(SINGLE_CHOICE_KEY, singleChoice);
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnItemsSelectedListener(OnItemsSelectedListener onItemsSelectedListener) {
        this.onItemsSelectedListener = onItemsSelectedListener;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable allItems = bundle.getSerializable(ITEMS_KEY);
            if (allItems != null) {
                items = (List<UserRef>) allItems;
            }
            Serializable chosenItems = bundle.getSerializable(SELECTED_ITEMS_KEY);
            if (chosenItems != null) {
                selectedItems = (List<UserRef>) chosenItems;
            }
            singleChoice = bundle.getBoolean(SINGLE_CHOICE_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommonDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments() != null ? getArguments().getString(TITLE_KEY) : null;
        if (ValidationUtils.hasText(title)) {
            binding.tvTitle.setText(title);
        }
        List<String> names = new ArrayList<>();
        for (UserRef item : items) {
            names.add(item != null && item.getName() != null ? item.getName() : "");
        }
        int rowLayout = singleChoice
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice;
        binding.listView.setChoiceMode(singleChoice
                ? AbsListView.CHOICE_MODE_SINGLE
                : AbsListView.CHOICE_MODE_MULTIPLE);
        binding.listView.setAdapter(new ArrayAdapter<>(context, rowLayout, names));
        // UserRef matches by id, so preselected references need not be the same objects.
        for (int i = 0; i < items.size(); i++) {
            if (selectedItems.contains(items.get(i))) {
                binding.listView.setItemChecked(i, true);
            }
        }
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnOk.setOnClickListener(this::onOkClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }

    private void onOkClicked(View view) {
        List<UserRef> chosen = new ArrayList<>();
        int which = -1;
        SparseBooleanArray checked = binding.listView.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            if (checked != null && checked.get(i)) {
                if (which < 0) {
                    which = i;
                }
                chosen.add(items.get(i));
            }
        }
        dismiss();
        if (onItemsSelectedListener != null) {
            onItemsSelectedListener.onItemsSelected(chosen, which);
        }
    }
}

/*
 * Tabbed screen whose bottom navigation switches between a TranslationFragment and an
 * OriginalFragment stacked in the same container; its third item opens
 * BilingualHorizontalScreenActivity. Both fragments are added once and afterwards only shown or
 * hidden, so each keeps its state while out of view. On recreation they are found again by their
 * class-name tags instead of being added twice; either way both get the history entry of the
 * "data_key" extra through setFilePath, and the bilingual screen gets it too. The first menu item
 * is applied by calling onNavigationItemSelected directly before the listener is registered.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.view.base.YouMengSessionFragmentActivity;

public class TranslateDetailsActivity extends YouMengSessionFragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final String OR_FILE_PATH = "or_file_path";
    public static final String TR_FILE_PATH = "tr_file_path";

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.bottom_tab)
    BottomNavigationView bottomNavigationView;

    private TranslationFragment translationFragment;
    private OriginalFragment originalFragment;
    private WordTranslateHistory.ResultBean.ListBean listBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_details);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadFragment(savedInstanceState);
        // This direct call works on the fragment fields, so loadFragment must have filled them
        // first. The listener is set afterwards, so only later taps go through it.
        onNavigationItemSelected(bottomNavigationView.getMenu().getItem(0));

        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    /**
     * On a fresh start, both fragments are added to frame_main under their simple class names,
     * with only the translation one visible. After recreation the FragmentManager has already
     * restored them, so they are looked up by the same tags; adding new ones would stack
     * duplicates in the container. A restored fragment has lost its file path, so both are given
     * the entry again.
     */
    private void loadFragment(Bundle savedInstanceState) {
        listBean = (WordTranslateHistory.ResultBean.ListBean) getIntent().getSerializableExtra(TranslateDetailsActivity_NoBottomView.DATA_KEY);
        if (savedInstanceState == null) {
            translationFragment = new TranslationFragment();
            originalFragment = new OriginalFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_main, translationFragment, translationFragment.getClass().getSimpleName())
                    .add(R.id.frame_main, originalFragment, originalFragment.getClass().getSimpleName())
                    .show(translationFragment)
                    .hide(originalFragment)
                    .commit();
        } else {
            translationFragment = (TranslationFragment) getSupportFragmentManager().findFragmentByTag(TranslationFragment.class.getSimpleName());
            originalFragment = (OriginalFragment) getSupportFragmentManager().findFragmentByTag(OriginalFragment.class.getSimpleName());

            getSupportFragmentManager()
                    .beginTransaction()
                    .show(translationFragment)
                    .hide(originalFragment)
                    .commit();
        }
        translationFragment.setFilePath(listBean);
        originalFragment.setFilePath(listBean);
    }

    /**
     * Every call opens and commits a transaction, even when nothing is shown or hidden. Returning
     * true marks the item as selected, including the bilingual item that only starts another
     * activity.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.menu_translation:
                fragmentTransaction.show(translationFragment).hide(originalFragment);
                break;
            case R.id.menu_original:
                fragmentTransaction.show(originalFragment).hide(translationFragment);
                break;
            case R.id.menu_bilingual:
                // Leaves the fragment visibility as it was and opens the side-by-side screen on
                // top.
                Intent intent = new Intent(this, BilingualHorizontalScreenActivity.class);
                intent.putExtra(BilingualHorizontalScreenActivity.DATA_KEY, listBean);
                startActivity(intent);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();

        return true;
    }
}

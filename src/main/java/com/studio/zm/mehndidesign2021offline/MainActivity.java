/*
 * Lists the category titles from the categories string array and, on creation, loads the saved
 * favourite names into a static list. When a category is picked, its 1-based number and its title
 * go into static fields, then SampleActivity starts and reads them. Back asks for confirmation in
 * a dialog instead of leaving at once.
 */
package com.studio.zm.mehndidesign2021offline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.screens.DismissDialogListener;
import app.ads.screens.ExitDialogListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The eight design categories; picking one opens its designs in SampleActivity.
 */
public class MainActivity extends AppCompatActivity {

    // Category numbers follow SampleActivity.loadDesigns: 1 back, 2 front, ... 8 eid.
    public static int selectedCategory;
    public static String selectedTitle;
    /**
     * Shared with the other screens and replaced from the saved preferences on every onCreate.
     */
    public static ArrayList<String> favorites = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences prefs = getSharedPreferences("Pref", MODE_PRIVATE);
        // With nothing saved, the empty default gives an empty list. The saved set is copied into
        // a new list, so the order is the set's iteration order, not the order in which names were
        // saved.
        favorites = new ArrayList<>(prefs.getStringSet("favorites", new HashSet<String>()));

        final String[] titles = getResources().getStringArray(R.array.categories);
        ListView categoryList = findViewById(R.id.categoryList);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are 0-based and categories 1-based: the third row, position 2, selects
                // category 3.
                selectedCategory = position + 1;
                selectedTitle = titles[position];
                startActivity(new Intent(MainActivity.this, SampleActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open until a dialog button
        // decides.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new ExitDialogListener(this))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .show();
    }
}

package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorLayoutTest {

    @Test
    public void editorAndStickerDialogHoldTheIdsTheEditorFinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.create_text_edit_screen_layout, null);
        int[] ids = {R.id.threeLayoutViewGroup1, R.id.filterScreenMainlayout, R.id.rewardedVideoAdBtn,
                R.id.editingLayout, R.id.undoRedoLayout, R.id.layer_items_layout, R.id.layer_items_recyler_view,
                R.id.adViewLayout, R.id.view_pager, R.id.toolsParentLayout, R.id.extraToolsParentlayout,
                R.id.textStyleOptions, R.id.collageToolsLayout, R.id.opacityOption, R.id.opacitySlider,
                R.id.colorizeSliderLayout, R.id.colorizeSlider, R.id.layoutFor3D, R.id.D3XSlider, R.id.D3YSlider,
                R.id.D3ZSlider, R.id.paintOption, R.id.magicBrushOption, R.id.magicBrushEraserSizeOption,
                R.id.magicBrushPaintBrushStyleOptions, R.id.naBtnText, R.id.naBtnHindiText, R.id.naBtnFont,
                R.id.naBtnSticker, R.id.naBtnXmas, R.id.naBtnDiwali, R.id.naBtnFeather, R.id.naBtnHeart,
                R.id.naBtnCouple, R.id.naBtnIlu, R.id.naBtnStroke, R.id.naBtnTextureBg, R.id.naBtnSmiley,
                R.id.naBtnSymbol, R.id.naBtnFlip, R.id.naBtnTextStyle, R.id.naBtnTextColor, R.id.naBtnTextEdit,
                R.id.naBtnOpacity, R.id.naBtnColorize, R.id.naBtn3D, R.id.naBtnPaint, R.id.naBtnMagicBrush};
        for (int id : ids) {
            assertNotNull(activity.getResources().getResourceEntryName(id), root.findViewById(id));
        }
        assertEquals(View.GONE, root.findViewById(R.id.filterScreenMainlayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.extraToolsParentlayout).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.undoRedoLayout).getVisibility());

        View dialog = LayoutInflater.from(activity).inflate(R.layout.sticker_select_dialog, null);
        for (int id : new int[]{R.id.dialogBackBtn, R.id.pickLogoFromGallery, R.id.stickersDialogMainListView,
                R.id.llStickers, R.id.stickerDialogHeaderText, R.id.stickersDialogListView}) {
            assertNotNull(dialog.findViewById(id));
        }
    }
}

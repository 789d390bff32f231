/*
 * Holds direct references to the views of the fragment_found layout and wires one click listener
 * into seven of them. A static table gives each view with an id a fixed slot number. The
 * constructor has the data binding base class walk the inflated tree once into a 202-slot array,
 * then casts each slot into a public final field, so callers reach views without lookups. Two
 * variables exist, a String and a click listener, and only the listener marks the binding dirty.
 * Setting it requests a rebind, and executeBindings later reads and clears the dirty bits under
 * the instance lock and attaches the listener. Instances come from the static inflate and bind
 * factories, and bind checks the root view's tag before constructing.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.view.MyGridView;
import com.ixtetor.view.RoundCornerImageView;

/**
 * Every view field is final and set once in the constructor, so a binding always belongs to the
 * one view tree it was built from. A new tree needs a new instance from inflate or bind.
 */
public class FragmentFoundBinding extends ViewDataBinding {

    /**
     * The layout includes no other bound layouts, so mapBindings receives null for that argument
     * and looks for no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the array slot where mapBindings stores that view. Slots 0 to 7 are not
     * listed: the constructor reads them as the root and the seven views carrying the click
     * binding, which mapBindings finds by their tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Entries run without gaps from slot 8 up to 201, which gives 194 id'd views. Adding the
        // eight tagged slots 0 to 7 makes 202, the size the constructor passes to mapBindings. A
        // new id must take a slot below that size or the array index fails.
        sViewsWithIds.put(R.id.swipelayout, 8);
        // The first block has a header text and icon, then twelve entries of six consecutive slots
        // each: image, episode, name, read, grade container and grade text.
        sViewsWithIds.put(R.id.tv_comic, 9);
        sViewsWithIds.put(R.id.iamge_comic, 10);
        // Entry 1 starts at slot 11, and entry N starts at 11 + 6 × (N − 1). For example, entry 12
        // starts at 11 + 66 = 77 and ends with its grade text at 82.
        sViewsWithIds.put(R.id.img1, 11);
        sViewsWithIds.put(R.id.episodeNo1, 12);
        sViewsWithIds.put(R.id.name1, 13);
        sViewsWithIds.put(R.id.read1, 14);
        sViewsWithIds.put(R.id.rl_grade1, 15);
        sViewsWithIds.put(R.id.tv_grade1, 16);
        sViewsWithIds.put(R.id.img2, 17);
        sViewsWithIds.put(R.id.episodeNo2, 18);
        sViewsWithIds.put(R.id.name2, 19);
        sViewsWithIds.put(R.id.read2, 20);
        sViewsWithIds.put(R.id.rl_grade2, 21);
        sViewsWithIds.put(R.id.tv_grade2, 22);
        sViewsWithIds.put(R.id.img3, 23);
        sViewsWithIds.put(R.id.episodeNo3, 24);
        sViewsWithIds.put(R.id.name3, 25);
        sViewsWithIds.put(R.id.read3, 26);
        sViewsWithIds.put(R.id.rl_grade3, 27);
        sViewsWithIds.put(R.id.tv_grade3, 28);
        sViewsWithIds.put(R.id.img4, 29);
        sViewsWithIds.put(R.id.episodeNo4, 30);
        sViewsWithIds.put(R.id.name4, 31);
        sViewsWithIds.put(R.id.read4, 32);
        sViewsWithIds.put(R.id.rl_grade4, 33);
        sViewsWithIds.put(R.id.tv_grade4, 34);
        sViewsWithIds.put(R.id.img5, 35);
        sViewsWithIds.put(R.id.episodeNo5, 36);
        sViewsWithIds.put(R.id.name5, 37);
        sViewsWithIds.put(R.id.read5, 38);
        sViewsWithIds.put(R.id.rl_grade5, 39);
        sViewsWithIds.put(R.id.tv_grade5, 40);
        sViewsWithIds.put(R.id.img6, 41);
        sViewsWithIds.put(R.id.episodeNo6, 42);
        sViewsWithIds.put(R.id.name6, 43);
        sViewsWithIds.put(R.id.read6, 44);
        sViewsWithIds.put(R.id.rl_grade6, 45);
        sViewsWithIds.put(R.id.tv_grade6, 46);
        sViewsWithIds.put(R.id.img7, 47);
        sViewsWithIds.put(R.id.episodeNo7, 48);
        sViewsWithIds.put(R.id.name7, 49);
        sViewsWithIds.put(R.id.read7, 50);
        sViewsWithIds.put(R.id.rl_grade7, 51);
        sViewsWithIds.put(R.id.tv_grade7, 52);
        sViewsWithIds.put(R.id.img8, 53);
        sViewsWithIds.put(R.id.episodeNo8, 54);
        sViewsWithIds.put(R.id.name8, 55);
        sViewsWithIds.put(R.id.read8, 56);
        sViewsWithIds.put(R.id.rl_grade8, 57);
        sViewsWithIds.put(R.id.tv_grade8, 58);
        sViewsWithIds.put(R.id.img9, 59);
        sViewsWithIds.put(R.id.episodeNo9, 60);
        sViewsWithIds.put(R.id.name9, 61);
        sViewsWithIds.put(R.id.read9, 62);
        sViewsWithIds.put(R.id.rl_grade9, 63);
        sViewsWithIds.put(R.id.tv_grade9, 64);
        sViewsWithIds.put(R.id.img10, 65);
        sViewsWithIds.put(R.id.episodeNo10, 66);
        sViewsWithIds.put(R.id.name10, 67);
        sViewsWithIds.put(R.id.read10, 68);
        sViewsWithIds.put(R.id.rl_grade10, 69);
        sViewsWithIds.put(R.id.tv_grade10, 70);
        sViewsWithIds.put(R.id.img11, 71);
        sViewsWithIds.put(R.id.episodeNo11, 72);
        sViewsWithIds.put(R.id.name11, 73);
        sViewsWithIds.put(R.id.read11, 74);
        sViewsWithIds.put(R.id.rl_grade11, 75);
        sViewsWithIds.put(R.id.tv_grade11, 76);
        sViewsWithIds.put(R.id.img12, 77);
        sViewsWithIds.put(R.id.episodeNo12, 78);
        sViewsWithIds.put(R.id.name12, 79);
        sViewsWithIds.put(R.id.read12, 80);
        sViewsWithIds.put(R.id.rl_grade12, 81);
        sViewsWithIds.put(R.id.tv_grade12, 82);
        // The second block repeats the six-slot pattern for six entries. Entry 1 starts at 85 and
        // entry 6 at 85 + 6 × 5 = 115, ending at 120.
        sViewsWithIds.put(R.id.tv_new, 83);
        sViewsWithIds.put(R.id.iamge_new, 84);
        sViewsWithIds.put(R.id.img1_new, 85);
        sViewsWithIds.put(R.id.episodeNo1_new, 86);
        sViewsWithIds.put(R.id.name1_new, 87);
        sViewsWithIds.put(R.id.read1_new, 88);
        sViewsWithIds.put(R.id.rl_grade1_new, 89);
        sViewsWithIds.put(R.id.tv_grade1_new, 90);
        sViewsWithIds.put(R.id.img2_new, 91);
        sViewsWithIds.put(R.id.episodeNo2_new, 92);
        sViewsWithIds.put(R.id.name2_new, 93);
        sViewsWithIds.put(R.id.read2_new, 94);
        sViewsWithIds.put(R.id.rl_grade2_new, 95);
        sViewsWithIds.put(R.id.tv_grade2_new, 96);
        sViewsWithIds.put(R.id.img3_new, 97);
        sViewsWithIds.put(R.id.episodeNo3_new, 98);
        sViewsWithIds.put(R.id.name3_new, 99);
        sViewsWithIds.put(R.id.read3_new, 100);
        sViewsWithIds.put(R.id.rl_grade3_new, 101);
        sViewsWithIds.put(R.id.tv_grade3_new, 102);
        sViewsWithIds.put(R.id.img4_new, 103);
        sViewsWithIds.put(R.id.episodeNo4_new, 104);
        sViewsWithIds.put(R.id.name4_new, 105);
        sViewsWithIds.put(R.id.read4_new, 106);
        sViewsWithIds.put(R.id.rl_grade4_new, 107);
        sViewsWithIds.put(R.id.tv_grade4_new, 108);
        sViewsWithIds.put(R.id.img5_new, 109);
        sViewsWithIds.put(R.id.episodeNo5_new, 110);
        sViewsWithIds.put(R.id.name5_new, 111);
        sViewsWithIds.put(R.id.read5_new, 112);
        sViewsWithIds.put(R.id.rl_grade5_new, 113);
        sViewsWithIds.put(R.id.tv_grade5_new, 114);
        sViewsWithIds.put(R.id.img6_new, 115);
        sViewsWithIds.put(R.id.episodeNo6_new, 116);
        sViewsWithIds.put(R.id.name6_new, 117);
        sViewsWithIds.put(R.id.read6_new, 118);
        sViewsWithIds.put(R.id.rl_grade6_new, 119);
        sViewsWithIds.put(R.id.tv_grade6_new, 120);
        // The next block has only a header text, an icon and a container at 121 to 123. No
        // per-entry views get ids here, so anything inside the container is reached through
        // layoutSevenday.
        sViewsWithIds.put(R.id.tv_sevenday, 121);
        sViewsWithIds.put(R.id.iamge_sevenday, 122);
        sViewsWithIds.put(R.id.layout_sevenday, 123);
        sViewsWithIds.put(R.id.layout_top, 124);
        // This block has four entries of five slots starting at 127: image, episode, name,
        // introduction and read. Entry 4 starts at 127 + 5 × 3 = 142. Entry 1 uses the episode1 id
        // where the others use recommendedepisodeNoN.
        sViewsWithIds.put(R.id.tv_recommended, 125);
        sViewsWithIds.put(R.id.iamge_comic1, 126);
        sViewsWithIds.put(R.id.image1, 127);
        sViewsWithIds.put(R.id.episode1, 128);
        sViewsWithIds.put(R.id.recommendedname1, 129);
        sViewsWithIds.put(R.id.introduction1, 130);
        sViewsWithIds.put(R.id.project_read_1, 131);
        sViewsWithIds.put(R.id.image2, 132);
        sViewsWithIds.put(R.id.recommendedepisodeNo2, 133);
        sViewsWithIds.put(R.id.recommendedname2, 134);
        sViewsWithIds.put(R.id.introduction2, 135);
        sViewsWithIds.put(R.id.project_read_2, 136);
        sViewsWithIds.put(R.id.image3, 137);
        sViewsWithIds.put(R.id.recommendedepisodeNo3, 138);
        sViewsWithIds.put(R.id.recommendedname3, 139);
        sViewsWithIds.put(R.id.introduction3, 140);
        sViewsWithIds.put(R.id.project_read_3, 141);
        sViewsWithIds.put(R.id.image4, 142);
        sViewsWithIds.put(R.id.recommendedepisodeNo4, 143);
        sViewsWithIds.put(R.id.recommendedname4, 144);
        sViewsWithIds.put(R.id.introduction4, 145);
        sViewsWithIds.put(R.id.project_read_4, 146);
        // This block holds six entries of five slots starting at 150: image, description, episode,
        // name and read. Entry 6 starts at 150 + 5 × 5 = 175 and ends at 179.
        sViewsWithIds.put(R.id.rl_doujin, 147);
        sViewsWithIds.put(R.id.tv_fan, 148);
        sViewsWithIds.put(R.id.iamge_fan1, 149);
        sViewsWithIds.put(R.id.fan_img1, 150);
        sViewsWithIds.put(R.id.fan_desc1, 151);
        sViewsWithIds.put(R.id.fan_episodeNo1, 152);
        sViewsWithIds.put(R.id.fan_name1, 153);
        sViewsWithIds.put(R.id.fan_read1, 154);
        sViewsWithIds.put(R.id.fan_img2, 155);
        sViewsWithIds.put(R.id.fan_desc2, 156);
        sViewsWithIds.put(R.id.fan_episodeNo2, 157);
        sViewsWithIds.put(R.id.fan_name2, 158);
        sViewsWithIds.put(R.id.fan_read2, 159);
        sViewsWithIds.put(R.id.fan_img3, 160);
        sViewsWithIds.put(R.id.fan_desc3, 161);
        sViewsWithIds.put(R.id.fan_episodeNo3, 162);
        sViewsWithIds.put(R.id.fan_name3, 163);
        sViewsWithIds.put(R.id.fan_read3, 164);
        sViewsWithIds.put(R.id.fan_img4, 165);
        sViewsWithIds.put(R.id.fan_desc4, 166);
        sViewsWithIds.put(R.id.fan_episodeNo4, 167);
        sViewsWithIds.put(R.id.fan_name4, 168);
        sViewsWithIds.put(R.id.fan_read4, 169);
        sViewsWithIds.put(R.id.fan_img5, 170);
        sViewsWithIds.put(R.id.fan_desc5, 171);
        sViewsWithIds.put(R.id.fan_episodeNo5, 172);
        sViewsWithIds.put(R.id.fan_name5, 173);
        sViewsWithIds.put(R.id.fan_read5, 174);
        sViewsWithIds.put(R.id.fan_img6, 175);
        sViewsWithIds.put(R.id.fan_desc6, 176);
        sViewsWithIds.put(R.id.fan_episodeNo6, 177);
        sViewsWithIds.put(R.id.fan_name6, 178);
        sViewsWithIds.put(R.id.fan_read6, 179);
        // This group has a container, a header, an icon and a grid. The grid is the only view in
        // the layout typed as MyGridView, at slot 183.
        sViewsWithIds.put(R.id.layout_Starlist, 180);
        sViewsWithIds.put(R.id.tv_Starlist, 181);
        sViewsWithIds.put(R.id.imageview, 182);
        sViewsWithIds.put(R.id.recyclerview, 183);
        // This block holds three entries of three slots starting at 188: image, name and text.
        // Entry 3 runs 194 to 196.
        sViewsWithIds.put(R.id.rl_elivery_roomd, 184);
        sViewsWithIds.put(R.id.tv_delivery_room, 185);
        sViewsWithIds.put(R.id.imageview_delivery_room, 186);
        sViewsWithIds.put(R.id.layout_elivery_roomd, 187);
        sViewsWithIds.put(R.id.deliveryroom_image1, 188);
        sViewsWithIds.put(R.id.deliveryroom_name1, 189);
        sViewsWithIds.put(R.id.deliveryroom_individual1, 190);
        sViewsWithIds.put(R.id.deliveryroom_img2, 191);
        sViewsWithIds.put(R.id.deliveryroom_name2, 192);
        sViewsWithIds.put(R.id.deliveryroom_individual2, 193);
        sViewsWithIds.put(R.id.deliveryroom_img3, 194);
        sViewsWithIds.put(R.id.deliveryroom_name3, 195);
        sViewsWithIds.put(R.id.deliveryroom_ndividual3, 196);
        // The last group ends with tv_invite_actor at slot 201, the highest index. That is why the
        // mapped array needs 202 elements.
        sViewsWithIds.put(R.id.iv_updates, 197);
        sViewsWithIds.put(R.id.tv_updates, 198);
        sViewsWithIds.put(R.id.iamge_updates, 199);
        sViewsWithIds.put(R.id.layout_updates, 200);
        sViewsWithIds.put(R.id.tv_invite_actor, 201);
    }
    // views
    @NonNull
    public final RoundCornerImageView deliveryroomImage1;
    /**
     * Filled from slot 191, the second of the delivery room images at 188, 191 and 194. Its type
     * must match the layout's view at that id, or the cast in the constructor throws.
     */
    @NonNull
    public final RoundCornerImageView deliveryroomImg2;
    @NonNull
    public final RoundCornerImageView deliveryroomImg3;
    @NonNull
    public final TextView deliveryroomIndividual1;
    @NonNull
    public final TextView deliveryroomIndividual2;
    @NonNull
    public final TextView deliveryroomName1;
    @NonNull
    public final TextView deliveryroomName2;
    @NonNull
    public final TextView deliveryroomName3;
    @NonNull
    public final TextView deliveryroomNdividual3;
    /**
     * Slot 128 is the episode text of the first recommended entry. Entries 2 to 4 use the
     * recommendedepisodeNo fields at 133, 138 and 143.
     */
    @NonNull
    public final TextView episode1;
    /**
     * The episodeNoN fields sit at slot 12 + 6 × (N − 1). For example, N = 10 gives 66, matching
     * the constructor.
     */
    @NonNull
    public final TextView episodeNo1;
    @NonNull
    public final TextView episodeNo10;
    @NonNull
    public final TextView episodeNo11;
    @NonNull
    public final TextView episodeNo12;
    /**
     * The New series of episode texts sits at slot 86 + 6 × (N − 1), so entry 6 reads slot 116.
     */
    @NonNull
    public final TextView episodeNo1New;
    @NonNull
    public final TextView episodeNo2;
    @NonNull
    public final TextView episodeNo2New;
    @NonNull
    public final TextView episodeNo3;
    @NonNull
    public final TextView episodeNo3New;
    @NonNull
    public final TextView episodeNo4;
    @NonNull
    public final TextView episodeNo4New;
    @NonNull
    public final TextView episodeNo5;
    @NonNull
    public final TextView episodeNo5New;
    @NonNull
    public final TextView episodeNo6;
    @NonNull
    public final TextView episodeNo6New;
    @NonNull
    public final TextView episodeNo7;
    @NonNull
    public final TextView episodeNo8;
    @NonNull
    public final TextView episodeNo9;
    /**
     * The fanDescN fields sit at slot 151 + 5 × (N − 1), so fanDesc6 is slot 176.
     */
    @NonNull
    public final TextView fanDesc1;
    @NonNull
    public final TextView fanDesc2;
    @NonNull
    public final TextView fanDesc3;
    @NonNull
    public final TextView fanDesc4;
    @NonNull
    public final TextView fanDesc5;
    @NonNull
    public final TextView fanDesc6;
    @NonNull
    public final TextView fanEpisodeNo1;
    @NonNull
    public final TextView fanEpisodeNo2;
    @NonNull
    public final TextView fanEpisodeNo3;
    @NonNull
    public final TextView fanEpisodeNo4;
    @NonNull
    public final TextView fanEpisodeNo5;
    @NonNull
    public final TextView fanEpisodeNo6;
    @NonNull
    public final RoundCornerImageView fanImg1;
    @NonNull
    public final RoundCornerImageView fanImg2;
    @NonNull
    public final RoundCornerImageView fanImg3;
    @NonNull
    public final RoundCornerImageView fanImg4;
    @NonNull
    public final RoundCornerImageView fanImg5;
    @NonNull
    public final RoundCornerImageView fanImg6;
    @NonNull
    public final TextView fanName1;
    @NonNull
    public final TextView fanName2;
    @NonNull
    public final TextView fanName3;
    @NonNull
    public final TextView fanName4;
    @NonNull
    public final TextView fanName5;
    @NonNull
    public final TextView fanName6;
    @NonNull
    public final TextView fanRead1;
    @NonNull
    public final TextView fanRead2;
    @NonNull
    public final TextView fanRead3;
    @NonNull
    public final TextView fanRead4;
    @NonNull
    public final TextView fanRead5;
    @NonNull
    public final TextView fanRead6;
    /**
     * A plain ImageView at slot 10 is the icon of the twelve-entry block. It sits between that
     * block's header text at 9 and its first image at 11.
     */
    @NonNull
    public final ImageView iamgeComic;
    @NonNull
    public final ImageView iamgeComic1;
    @NonNull
    public final ImageView iamgeFan1;
    @NonNull
    public final ImageView iamgeNew;
    @NonNull
    public final ImageView iamgeSevenday;
    @NonNull
    public final ImageView iamgeUpdates;
    /**
     * The imageN fields of the recommended block sit at slot 127 + 5 × (N − 1), so image4 is slot
     * 142.
     */
    @NonNull
    public final RoundCornerImageView image1;
    @NonNull
    public final RoundCornerImageView image2;
    @NonNull
    public final RoundCornerImageView image3;
    @NonNull
    public final RoundCornerImageView image4;
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final ImageView imageviewDeliveryRoom;
    /**
     * img1 is the first view of the twelve-entry block, at slot 11. The imgN fields advance by six
     * slots each, so img12 is 77.
     */
    @NonNull
    public final RoundCornerImageView img1;
    @NonNull
    public final RoundCornerImageView img10;
    @NonNull
    public final RoundCornerImageView img11;
    @NonNull
    public final RoundCornerImageView img12;
    @NonNull
    public final RoundCornerImageView img1New;
    @NonNull
    public final RoundCornerImageView img2;
    @NonNull
    public final RoundCornerImageView img2New;
    @NonNull
    public final RoundCornerImageView img3;
    @NonNull
    public final RoundCornerImageView img3New;
    @NonNull
    public final RoundCornerImageView img4;
    @NonNull
    public final RoundCornerImageView img4New;
    @NonNull
    public final RoundCornerImageView img5;
    @NonNull
    public final RoundCornerImageView img5New;
    @NonNull
    public final RoundCornerImageView img6;
    @NonNull
    public final RoundCornerImageView img6New;
    @NonNull
    public final RoundCornerImageView img7;
    @NonNull
    public final RoundCornerImageView img8;
    @NonNull
    public final RoundCornerImageView img9;
    @NonNull
    public final TextView introduction1;
    @NonNull
    public final TextView introduction2;
    @NonNull
    public final TextView introduction3;
    @NonNull
    public final TextView introduction4;
    @NonNull
    public final ImageView ivUpdates;
    /**
     * The LinearLayout at slot 187 wraps the three delivery room entries. Its RelativeLayout
     * parent section is rlEliveryRoomd at 184.
     */
    @NonNull
    public final LinearLayout layoutEliveryRoomd;
    @NonNull
    public final LinearLayout layoutSevenday;
    @NonNull
    public final LinearLayout layoutStarlist;
    /**
     * A RelativeLayout at slot 124, separate from the entry blocks around it.
     */
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final LinearLayout layoutUpdates;
    /**
     * This is one of the seven views in slots 1 to 7 that get the shared click listener in
     * executeBindings. This one takes slot 6, and its tag is cleared in the constructor after
     * mapping.
     */
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView moreComic;
    @NonNull
    public final TextView moreDeliveryRoom;
    @NonNull
    public final TextView moreFan;
    @NonNull
    public final TextView moreNew;
    @NonNull
    public final TextView moreSevenday;
    @NonNull
    public final TextView moreUpdates;
    @NonNull
    public final TextView name1;
    @NonNull
    public final TextView name10;
    @NonNull
    public final TextView name11;
    @NonNull
    public final TextView name12;
    @NonNull
    public final TextView name1New;
    @NonNull
    public final TextView name2;
    @NonNull
    public final TextView name2New;
    @NonNull
    public final TextView name3;
    @NonNull
    public final TextView name3New;
    @NonNull
    public final TextView name4;
    @NonNull
    public final TextView name4New;
    @NonNull
    public final TextView name5;
    @NonNull
    public final TextView name5New;
    @NonNull
    public final TextView name6;
    @NonNull
    public final TextView name6New;
    @NonNull
    public final TextView name7;
    @NonNull
    public final TextView name8;
    @NonNull
    public final TextView name9;
    @NonNull
    public final TextView projectRead1;
    @NonNull
    public final TextView projectRead2;
    @NonNull
    public final TextView projectRead3;
    @NonNull
    public final TextView projectRead4;
    @NonNull
    public final TextView read1;
    @NonNull
    public final TextView read10;
    @NonNull
    public final TextView read11;
    @NonNull
    public final TextView read12;
    @NonNull
    public final TextView read1New;
    @NonNull
    public final TextView read2;
    @NonNull
    public final TextView read2New;
    @NonNull
    public final TextView read3;
    @NonNull
    public final TextView read3New;
    @NonNull
    public final TextView read4;
    @NonNull
    public final TextView read4New;
    @NonNull
    public final TextView read5;
    @NonNull
    public final TextView read5New;
    @NonNull
    public final TextView read6;
    @NonNull
    public final TextView read6New;
    @NonNull
    public final TextView read7;
    @NonNull
    public final TextView read8;
    @NonNull
    public final TextView read9;
    @NonNull
    public final TextView recommendedepisodeNo2;
    @NonNull
    public final TextView recommendedepisodeNo3;
    @NonNull
    public final TextView recommendedepisodeNo4;
    @NonNull
    public final TextView recommendedname1;
    @NonNull
    public final TextView recommendedname2;
    @NonNull
    public final TextView recommendedname3;
    @NonNull
    public final TextView recommendedname4;
    /**
     * The field is typed MyGridView, so the view at recyclerview in the layout must be that class,
     * or construction fails with a ClassCastException.
     */
    @NonNull
    public final MyGridView recyclerview;
    @NonNull
    public final RelativeLayout rlDoujin;
    @NonNull
    public final RelativeLayout rlEliveryRoomd;
    @NonNull
    public final RelativeLayout rlGrade1;
    @NonNull
    public final RelativeLayout rlGrade10;
    @NonNull
    public final RelativeLayout rlGrade11;
    @NonNull
    public final RelativeLayout rlGrade12;
    @NonNull
    public final RelativeLayout rlGrade1New;
    @NonNull
    public final RelativeLayout rlGrade2;
    @NonNull
    public final RelativeLayout rlGrade2New;
    @NonNull
    public final RelativeLayout rlGrade3;
    @NonNull
    public final RelativeLayout rlGrade3New;
    @NonNull
    public final RelativeLayout rlGrade4;
    @NonNull
    public final RelativeLayout rlGrade4New;
    @NonNull
    public final RelativeLayout rlGrade5;
    @NonNull
    public final RelativeLayout rlGrade5New;
    @NonNull
    public final RelativeLayout rlGrade6;
    @NonNull
    public final RelativeLayout rlGrade6New;
    @NonNull
    public final RelativeLayout rlGrade7;
    @NonNull
    public final RelativeLayout rlGrade8;
    @NonNull
    public final RelativeLayout rlGrade9;
    /**
     * The first id'd slot, 8, holds a SwipeRefreshLayout. The view tree rooted here is reached
     * through this field, while rootLayout is private.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipelayout;
    @NonNull
    public final TextView tvComic;
    @NonNull
    public final TextView tvDeliveryRoom;
    @NonNull
    public final TextView tvFan;
    @NonNull
    public final TextView tvGrade1;
    @NonNull
    public final TextView tvGrade10;
    @NonNull
    public final TextView tvGrade11;
    @NonNull
    public final TextView tvGrade12;
    @NonNull
    public final TextView tvGrade1New;
    @NonNull
    public final TextView tvGrade2;
    @NonNull
    public final TextView tvGrade2New;
    @NonNull
    public final TextView tvGrade3;
    @NonNull
    public final TextView tvGrade3New;
    @NonNull
    public final TextView tvGrade4;
    @NonNull
    public final TextView tvGrade4New;
    @NonNull
    public final TextView tvGrade5;
    @NonNull
    public final TextView tvGrade5New;
    @NonNull
    public final TextView tvGrade6;
    @NonNull
    public final TextView tvGrade6New;
    @NonNull
    public final TextView tvGrade7;
    @NonNull
    public final TextView tvGrade8;
    @NonNull
    public final TextView tvGrade9;
    /**
     * Slot 201 is the last slot the constructor reads, so it bounds the array size passed to
     * mapBindings.
     */
    @NonNull
    public final TextView tvInviteActor;
    @NonNull
    public final TextView tvNew;
    @NonNull
    public final TextView tvRecommended;
    @NonNull
    public final TextView tvSevenday;
    @NonNull
    public final TextView tvStarlist;
    @NonNull
    public final TextView tvUpdates;
    // variables
    private android.view.View.OnClickListener mOnClick;
    /**
     * Holds the value set through setData or through setVariable with id 3. getData returns it,
     * and executeBindings never reads it, so changing it does not touch any view.
     */
    private String mData;

    /**
     * Bit 0x2 marks a new click listener and bit 0x4 marks a full invalidation, and
     * executeBindings acts when either is set (mask 0x6). The starting value of −1 has every bit
     * set, but the constructor's invalidateAll replaces it with 0x4 before any binding runs.
     */
    private long mDirtyFlags = -1l;
    /**
     * Slot 0 holds the view that carried the layout tag. It is typed LinearLayout, so the layout's
     * root must be one.
     */
    private final LinearLayout rootLayout;
    /**
     * The order matters: views are mapped and cast first, then the root tag is set, then
     * invalidateAll schedules the first binding pass. That pass finds every field already
     * assigned.
     */
    public FragmentFoundBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields this binding tracks, which is why onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0);
        // The tree is walked once, and every view found by tag or by an id in sViewsWithIds is
        // stored at its slot. Views without either are not stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 202, sIncludes, sViewsWithIds);
        this.deliveryroomImage1 = (RoundCornerImageView) bindings[188];
        this.deliveryroomImg2 = (RoundCornerImageView) bindings[191];
        this.deliveryroomImg3 = (RoundCornerImageView) bindings[194];
        this.deliveryroomIndividual1 = (TextView) bindings[190];
        this.deliveryroomIndividual2 = (TextView) bindings[193];
        this.deliveryroomName1 = (TextView) bindings[189];
        this.deliveryroomName2 = (TextView) bindings[192];
        this.deliveryroomName3 = (TextView) bindings[195];
        this.deliveryroomNdividual3 = (TextView) bindings[196];
        this.episode1 = (TextView) bindings[128];
        this.episodeNo1 = (TextView) bindings[12];
        this.episodeNo10 = (TextView) bindings[66];
        this.episodeNo11 = (TextView) bindings[72];
        this.episodeNo12 = (TextView) bindings[78];
        this.episodeNo1New = (TextView) bindings[86];
        this.episodeNo2 = (TextView) bindings[18];
        this.episodeNo2New = (TextView) bindings[92];
        this.episodeNo3 = (TextView) bindings[24];
        this.episodeNo3New = (TextView) bindings[98];
        this.episodeNo4 = (TextView) bindings[30];
        this.episodeNo4New = (TextView) bindings[104];
        this.episodeNo5 = (TextView) bindings[36];
        this.episodeNo5New = (TextView) bindings[110];
        this.episodeNo6 = (TextView) bindings[42];
        this.episodeNo6New = (TextView) bindings[116];
        this.episodeNo7 = (TextView) bindings[48];
        this.episodeNo8 = (TextView) bindings[54];
        this.episodeNo9 = (TextView) bindings[60];
        this.fanDesc1 = (TextView) bindings[151];
        this.fanDesc2 = (TextView) bindings[156];
        this.fanDesc3 = (TextView) bindings[161];
        this.fanDesc4 = (TextView) bindings[166];
        this.fanDesc5 = (TextView) bindings[171];
        this.fanDesc6 = (TextView) bindings[176];
        this.fanEpisodeNo1 = (TextView) bindings[152];
        this.fanEpisodeNo2 = (TextView) bindings[157];
        this.fanEpisodeNo3 = (TextView) bindings[162];
        this.fanEpisodeNo4 = (TextView) bindings[167];
        this.fanEpisodeNo5 = (TextView) bindings[172];
        this.fanEpisodeNo6 = (TextView) bindings[177];
        this.fanImg1 = (RoundCornerImageView) bindings[150];
        this.fanImg2 = (RoundCornerImageView) bindings[155];
        this.fanImg3 = (RoundCornerImageView) bindings[160];
        this.fanImg4 = (RoundCornerImageView) bindings[165];
        this.fanImg5 = (RoundCornerImageView) bindings[170];
        this.fanImg6 = (RoundCornerImageView) bindings[175];
        this.fanName1 = (TextView) bindings[153];
        this.fanName2 = (TextView) bindings[158];
        this.fanName3 = (TextView) bindings[163];
        this.fanName4 = (TextView) bindings[168];
        this.fanName5 = (TextView) bindings[173];
        this.fanName6 = (TextView) bindings[178];
        this.fanRead1 = (TextView) bindings[154];
        this.fanRead2 = (TextView) bindings[159];
        this.fanRead3 = (TextView) bindings[164];
        this.fanRead4 = (TextView) bindings[169];
        this.fanRead5 = (TextView) bindings[174];
        this.fanRead6 = (TextView) bindings[179];
        this.iamgeComic = (ImageView) bindings[10];
        this.iamgeComic1 = (ImageView) bindings[126];
        this.iamgeFan1 = (ImageView) bindings[149];
        this.iamgeNew = (ImageView) bindings[84];
        this.iamgeSevenday = (ImageView) bindings[122];
        this.iamgeUpdates = (ImageView) bindings[199];
        this.image1 = (RoundCornerImageView) bindings[127];
        this.image2 = (RoundCornerImageView) bindings[132];
        this.image3 = (RoundCornerImageView) bindings[137];
        this.image4 = (RoundCornerImageView) bindings[142];
        this.imageview = (ImageView) bindings[182];
        this.imageviewDeliveryRoom = (ImageView) bindings[186];
        this.img1 = (RoundCornerImageView) bindings[11];
        this.img10 = (RoundCornerImageView) bindings[65];
        this.img11 = (RoundCornerImageView) bindings[71];
        this.img12 = (RoundCornerImageView) bindings[77];
        this.img1New = (RoundCornerImageView) bindings[85];
        this.img2 = (RoundCornerImageView) bindings[17];
        this.img2New = (RoundCornerImageView) bindings[91];
        this.img3 = (RoundCornerImageView) bindings[23];
        this.img3New = (RoundCornerImageView) bindings[97];
        this.img4 = (RoundCornerImageView) bindings[29];
        this.img4New = (RoundCornerImageView) bindings[103];
        this.img5 = (RoundCornerImageView) bindings[35];
        this.img5New = (RoundCornerImageView) bindings[109];
        this.img6 = (RoundCornerImageView) bindings[41];
        this.img6New = (RoundCornerImageView) bindings[115];
        this.img7 = (RoundCornerImageView) bindings[47];
        this.img8 = (RoundCornerImageView) bindings[53];
        this.img9 = (RoundCornerImageView) bindings[59];
        this.introduction1 = (TextView) bindings[130];
        this.introduction2 = (TextView) bindings[135];
        this.introduction3 = (TextView) bindings[140];
        this.introduction4 = (TextView) bindings[145];
        this.ivUpdates = (ImageView) bindings[197];
        this.layoutEliveryRoomd = (LinearLayout) bindings[187];
        this.layoutSevenday = (LinearLayout) bindings[123];
        this.layoutStarlist = (LinearLayout) bindings[180];
        this.layoutTop = (RelativeLayout) bindings[124];
        this.layoutUpdates = (LinearLayout) bindings[200];
        // Slots 0 to 7 are read from tagged views, and their tags are reset to null right after.
        // Once the tree is bound, those marker tags are no longer on the views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The seven "more" views take slots 1 to 7 in the order comic, new, sevenday, updates,
        // fan, plain and delivery room. These slot numbers do not depend on sViewsWithIds.
        this.more = (TextView) bindings[6];
        this.more.setTag(null);
        this.moreComic = (TextView) bindings[1];
        this.moreComic.setTag(null);
        this.moreDeliveryRoom = (TextView) bindings[7];
        this.moreDeliveryRoom.setTag(null);
        this.moreFan = (TextView) bindings[5];
        this.moreFan.setTag(null);
        this.moreNew = (TextView) bindings[2];
        this.moreNew.setTag(null);
        this.moreSevenday = (TextView) bindings[3];
        this.moreSevenday.setTag(null);
        this.moreUpdates = (TextView) bindings[4];
        this.moreUpdates.setTag(null);
        this.name1 = (TextView) bindings[13];
        this.name10 = (TextView) bindings[67];
        this.name11 = (TextView) bindings[73];
        this.name12 = (TextView) bindings[79];
        this.name1New = (TextView) bindings[87];
        this.name2 = (TextView) bindings[19];
        this.name2New = (TextView) bindings[93];
        this.name3 = (TextView) bindings[25];
        this.name3New = (TextView) bindings[99];
        this.name4 = (TextView) bindings[31];
        this.name4New = (TextView) bindings[105];
        this.name5 = (TextView) bindings[37];
        this.name5New = (TextView) bindings[111];
        this.name6 = (TextView) bindings[43];
        this.name6New = (TextView) bindings[117];
        this.name7 = (TextView) bindings[49];
        this.name8 = (TextView) bindings[55];
        this.name9 = (TextView) bindings[61];
        this.projectRead1 = (TextView) bindings[131];
        this.projectRead2 = (TextView) bindings[136];
        this.projectRead3 = (TextView) bindings[141];
        this.projectRead4 = (TextView) bindings[146];
        this.read1 = (TextView) bindings[14];
        this.read10 = (TextView) bindings[68];
        this.read11 = (TextView) bindings[74];
        this.read12 = (TextView) bindings[80];
        this.read1New = (TextView) bindings[88];
        this.read2 = (TextView) bindings[20];
        this.read2New = (TextView) bindings[94];
        this.read3 = (TextView) bindings[26];
        this.read3New = (TextView) bindings[100];
        this.read4 = (TextView) bindings[32];
        this.read4New = (TextView) bindings[106];
        this.read5 = (TextView) bindings[38];
        this.read5New = (TextView) bindings[112];
        this.read6 = (TextView) bindings[44];
        this.read6New = (TextView) bindings[118];
        this.read7 = (TextView) bindings[50];
        this.read8 = (TextView) bindings[56];
        this.read9 = (TextView) bindings[62];
        this.recommendedepisodeNo2 = (TextView) bindings[133];
        this.recommendedepisodeNo3 = (TextView) bindings[138];
        this.recommendedepisodeNo4 = (TextView) bindings[143];
        this.recommendedname1 = (TextView) bindings[129];
        this.recommendedname2 = (TextView) bindings[134];
        this.recommendedname3 = (TextView) bindings[139];
        this.recommendedname4 = (TextView) bindings[144];
        this.recyclerview = (MyGridView) bindings[183];
        this.rlDoujin = (RelativeLayout) bindings[147];
        this.rlEliveryRoomd = (RelativeLayout) bindings[184];
        this.rlGrade1 = (RelativeLayout) bindings[15];
        this.rlGrade10 = (RelativeLayout) bindings[69];
        this.rlGrade11 = (RelativeLayout) bindings[75];
        this.rlGrade12 = (RelativeLayout) bindings[81];
        this.rlGrade1New = (RelativeLayout) bindings[89];
        this.rlGrade2 = (RelativeLayout) bindings[21];
        this.rlGrade2New = (RelativeLayout) bindings[95];
        this.rlGrade3 = (RelativeLayout) bindings[27];
        this.rlGrade3New = (RelativeLayout) bindings[101];
        this.rlGrade4 = (RelativeLayout) bindings[33];
        this.rlGrade4New = (RelativeLayout) bindings[107];
        this.rlGrade5 = (RelativeLayout) bindings[39];
        this.rlGrade5New = (RelativeLayout) bindings[113];
        this.rlGrade6 = (RelativeLayout) bindings[45];
        this.rlGrade6New = (RelativeLayout) bindings[119];
        this.rlGrade7 = (RelativeLayout) bindings[51];
        this.rlGrade8 = (RelativeLayout) bindings[57];
        this.rlGrade9 = (RelativeLayout) bindings[63];
        this.swipelayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        this.tvComic = (TextView) bindings[9];
        this.tvDeliveryRoom = (TextView) bindings[185];
        this.tvFan = (TextView) bindings[148];
        this.tvGrade1 = (TextView) bindings[16];
        this.tvGrade10 = (TextView) bindings[70];
        this.tvGrade11 = (TextView) bindings[76];
        this.tvGrade12 = (TextView) bindings[82];
        this.tvGrade1New = (TextView) bindings[90];
        this.tvGrade2 = (TextView) bindings[22];
        this.tvGrade2New = (TextView) bindings[96];
        this.tvGrade3 = (TextView) bindings[28];
        this.tvGrade3New = (TextView) bindings[102];
        this.tvGrade4 = (TextView) bindings[34];
        this.tvGrade4New = (TextView) bindings[108];
        this.tvGrade5 = (TextView) bindings[40];
        this.tvGrade5New = (TextView) bindings[114];
        this.tvGrade6 = (TextView) bindings[46];
        this.tvGrade6New = (TextView) bindings[120];
        this.tvGrade7 = (TextView) bindings[52];
        this.tvGrade8 = (TextView) bindings[58];
        this.tvGrade9 = (TextView) bindings[64];
        this.tvInviteActor = (TextView) bindings[201];
        this.tvNew = (TextView) bindings[83];
        this.tvRecommended = (TextView) bindings[125];
        this.tvSevenday = (TextView) bindings[121];
        this.tvStarlist = (TextView) bindings[181];
        this.tvUpdates = (TextView) bindings[198];
        // Records this binding on the root view so the data binding library can find the binding
        // from the view later.
        setRootTag(root);
        // Sets the dirty bit 0x4 and requests a rebind. The first executeBindings therefore
        // attaches the current listener, still null at this point, to the seven views.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, so a pending 0x2 is replaced. This is harmless because
     * 0x4 alone still passes the 0x6 mask and reapplies the listener.
     */
    @Override
    public void invalidateAll() {
        // The lock is the same one executeBindings and setOnClick use, so a flag write cannot
        // interleave with the read-and-clear.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, for example straight after construction (0x4) or
     * after setOnClick (0x2). It turns false only once executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 goes to setData and 8 goes to setOnClick. Any other id changes
     * nothing and returns false. A value of the wrong type for ids 3 or 8 throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setData((String) variable);
                break;
            case 8 :
                setOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setData(@Nullable String Data) {
        this.mData = Data;
    }
    public String getData() {
        return mData;
    }
    /**
     * The field is written before the dirty bit, so the next executeBindings reads the new
     * listener. notifyPropertyChanged(8) tells registered callbacks that variable 8 changed, and
     * requestRebind schedules the pass that applies it.
     */
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        // OR-ing keeps any bit already pending. For example, 0x4 | 0x2 = 0x6, so both reasons
        // survive until the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Always returns false, because the binding observes no fields: the constructor passed 0 to
     * the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes to the views, and does nothing when no relevant bit is set. The
     * flags are copied and zeroed under the lock, so a setOnClick arriving during this pass sets a
     * fresh bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mOnClick outside the lock, so a pass uses whichever listener was stored when it
        // ran. A null listener is applied as-is and leaves the seven views with no click handler.
        android.view.View.OnClickListener onClickJavaLangObjectNull = mOnClick;
        // Either bit alone triggers the update. For example, flags 0x2 & 0x6 = 0x2 and flags 0x4 &
        // 0x6 = 0x4 both pass, while 0 skips the block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.more.setOnClickListener(onClickJavaLangObjectNull);
            this.moreComic.setOnClickListener(onClickJavaLangObjectNull);
            this.moreDeliveryRoom.setOnClickListener(onClickJavaLangObjectNull);
            this.moreFan.setOnClickListener(onClickJavaLangObjectNull);
            this.moreNew.setOnClickListener(onClickJavaLangObjectNull);
            this.moreSevenday.setOnClickListener(onClickJavaLangObjectNull);
            this.moreUpdates.setOnClickListener(onClickJavaLangObjectNull);
        }
    }

    /**
     * Uses the default binding component and passes through to the four-argument form.
     */
    @NonNull
    public static FragmentFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_found into the parent and attaches it when attachToRoot is
     * true. It returns the binding for the layout's root.
     */
    @NonNull
    public static FragmentFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFoundBinding>inflate(inflater, R.layout.fragment_found, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default binding component with no parent.
     */
    @NonNull
    public static FragmentFoundBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and never attaches. The view comes back detached and is then
     * bound through bind, which checks the root tag.
     */
    @NonNull
    public static FragmentFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_found, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component, and the same tag check applies.
     */
    @NonNull
    public static FragmentFoundBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must carry the exact string tag of this layout's root. A null tag or a tag from
     * another layout fails the equals test and throws a RuntimeException that includes the tag it
     * found.
     */
    @NonNull
    public static FragmentFoundBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_found_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFoundBinding(bindingComponent, view);
    }
}

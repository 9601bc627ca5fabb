/*
 * Draws and drives a two-view encyclopedia screen for the mod's content. View 0 is a title page
 * with a recipe-progress bar and a three-column grid of categories. View 1 lists one category's
 * articles ten per page beside a detail panel with stats, a description and how the item is made.
 * The render override repaints everything from currentView, selectedCategory, selectedArticleIndex
 * and listPage on each frame. The click override repeats the same pixel geometry to change those
 * fields, and clicking an ingredient slot jumps to the first article holding that item.
 */
package net.zalsario.mod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Recipe;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;

/**
 * All navigation state lives in instance fields, so each new screen starts on the title page with
 * the first category selected; only the texture location is shared between instances.
 */
public class EncyclopediaScreen extends Screen {

    /**
     * Sampled by drawCustomBackground as a 400x280 region from the top-left of a 512x512 texture,
     * so the image file must keep that layout.
     */
    private static final ResourceLocation BG_TEXTURE = new ResourceLocation("zalsario", "textures/gui/container/encyclopedia_bg.png");
    /**
     * Both the render and the click override centre the panel with these sizes: for a 854x480
     * screen the origin is x = (854 - 400) / 2 = 227 and y = (480 - 280) / 2 = 100. Every hit box
     * is an offset from that origin.
     */
    private final int imageWidth = 400;
    private final int imageHeight = 280;

    private int activeTab = 0;
    /**
     * 0 shows the title page with the category grid, and 1 shows the article list and detail
     * panel. Any other value draws only the background and close box, and clicks then only reach
     * the close box.
     */
    private int currentView = 0;
    /**
     * Index into categories. View 1 calls categories.get with it and no bounds check, so it must
     * stay within 0 to categories.size() - 1; the grid click and tryJumpToRecipe only store
     * indexes taken from that list.
     */
    private int selectedCategory = 0;
    /**
     * Absolute index into the selected category's article list, not a row on the current page.
     * Render shows the detail panel only while it is within range, and paging clicks reset it to
     * the first article of the new page.
     */
    private int selectedArticleIndex = 0;
    /**
     * Zero-based page of ten articles. Render puts it back to 0 whenever it is at or past the page
     * count, which covers a category change that leaves it too large.
     */
    private int listPage = 0;

    /**
     * Name holds a translation key resolved with Component.m_237115_, icon is drawn in the grid
     * and used for its tooltip, and articles is built with List.of, so it is immutable and cannot
     * hold null entries.
     */
    private static class Category {
        final String name;
        final ItemStack icon;
        final List<ItemStack> articles;

        Category(String name, ItemStack icon, List<ItemStack> articles) {
            this.name = name;
            this.icon = icon;
            this.articles = articles;
        }
    }

    /**
     * Order here is both the grid order (index i sits at column i % 3, row i / 3) and the search
     * order of tryJumpToRecipe, so reordering categories moves icons and changes which category an
     * ingredient click opens.
     */
    private final List<Category> categories = new ArrayList<>();
    private final List<ItemStack> modItems = new ArrayList<>();
    private final List<ItemStack> modBlocks = new ArrayList<>();
    /**
     * Consulted only by hasRecipe, which matches entries by item with m_150930_, so the stack
     * count and data of these entries play no part.
     */
    private final List<ItemStack> recipeItems = new ArrayList<>();
    
    /**
     * Starts as f_41583_, is set to cannabis seeds in initModLists, and in view 1 is overwritten
     * on every frame from the selected article. renderResearchDetails returns at once when
     * m_41619_ is true for it.
     */
    private ItemStack selectedPreviewItem = ItemStack.f_41583_;
    
    /**
     * One node of the research tree: stack is drawn in a 20x20 slot whose top-left corner is (x,
     * y), id is the key other nodes name as a child, and children is an immutable List.of copy of
     * the varargs ids.
     */
    private static class TreeNode {
        final ItemStack stack;
        final int x, y;
        final String id;
        final List<String> children;
        TreeNode(ItemStack stack, int x, int y, String id, String... children) {
            this.stack = stack; this.x = x; this.y = y; this.id = id; this.children = List.of(children);
        }
    }
    /**
     * Builds a fresh node list on each call, with absolute positions offset from the given origin.
     * Edges are the child ids, resolved later by findNodeById. For example hemp_seeds at (x + 24,
     * y + 36) names hemp_crop at (x + 24, y + 70), so that edge is vertical. Rows in the two left
     * columns are 34 pixels apart, which leaves a 14 pixel gap between 20 pixel slots for the
     * connecting line.
     */
    private List<TreeNode> getTreeNodes(int x, int y) {
        List<TreeNode> nodes = new ArrayList<>();
        // Left Boundary Base Nodes
        nodes.add(new TreeNode(new ItemStack(ModItems.CANNABIS_SEEDS.get()), x + 24, y + 36, "hemp_seeds", "hemp_crop"));
        nodes.add(new TreeNode(new ItemStack(ModBlocks.CANNABIS_CROP.get().m_5456_()), x + 24, y + 70, "hemp_crop", "hemp_buds"));
        nodes.add(new TreeNode(new ItemStack(ModItems.CANNABIS_BUD.get()), x + 24, y + 104, "hemp_buds", "nicotine"));
        nodes.add(new TreeNode(new ItemStack(ModItems.NICOTINE.get()), x + 24, y + 138, "nicotine", "jija"));
        nodes.add(new TreeNode(new ItemStack(ModItems.JIJA.get()), x + 24, y + 172, "jija", "filled_pod"));
        // Nodes created with no child ids, such as this one, are ends of a chain and get no
        // outgoing line.
        nodes.add(new TreeNode(new ItemStack(ModItems.FILLED_POD.get()), x + 24, y + 206, "filled_pod"));

        // Sits on the same row as jija but to its right, so its edge is horizontal and runs right
        // to left; the arrow-head code handles that direction separately.
        nodes.add(new TreeNode(new ItemStack(ModItems.GLYCERIN.get()), x + 62, y + 172, "glycerin", "jija"));
        nodes.add(new TreeNode(new ItemStack(ModItems.POD.get()), x + 62, y + 206, "empty_pod", "filled_pod"));
        
        nodes.add(new TreeNode(new ItemStack(ModItems.DRIED_CANNABIS_BUD.get()), x + 62, y + 104, "dried_buds", "joint"));
        nodes.add(new TreeNode(new ItemStack(ModItems.JOINT.get()), x + 62, y + 138, "joint"));

        // Main Center Column (X+108)
        nodes.add(new TreeNode(new ItemStack(ModItems.COCA_SEEDS.get()), x + 108, y + 36, "coca_seeds", "coca_crop"));
        nodes.add(new TreeNode(new ItemStack(ModBlocks.COCA_BUSH.get().m_5456_()), x + 108, y + 70, "coca_crop", "coca_leaves"));
        nodes.add(new TreeNode(new ItemStack(ModItems.COCA_LEAF.get()), x + 108, y + 104, "coca_leaves", "dried_coca_leaves"));
        
        // Flow to Cocaine
        nodes.add(new TreeNode(new ItemStack(ModItems.DRIED_COCA_LEAF.get()), x + 108, y + 138, "dried_coca_leaves", "coca_extract"));
        nodes.add(new TreeNode(new ItemStack(ModItems.COCA_EXTRACT.get()), x + 108, y + 172, "coca_extract", "cocaine"));
        nodes.add(new TreeNode(new ItemStack(ModItems.COCAINE.get()), x + 108, y + 206, "cocaine"));

        // Blue Crystal Right Column Branch (X+152)
        nodes.add(new TreeNode(new ItemStack(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_()), x + 152, y + 36, "crystal_ore", "blue_crystal"));
        // The crystal column uses gaps of 44 and 50 pixels rather than 34, so its four nodes
        // spread over roughly the same height as the six-node columns.
        nodes.add(new TreeNode(new ItemStack(ModItems.BLUE_CRYSTAL.get()), x + 152, y + 80, "blue_crystal", "crystal_solution"));
        nodes.add(new TreeNode(new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get()), x + 152, y + 130, "crystal_solution", "crystal_injector"));
        nodes.add(new TreeNode(new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get()), x + 152, y + 180, "crystal_injector"));

        return nodes;
    }

    /**
     * Fills all category and flat lists once per instance, so opening a new screen rebuilds them
     * while reopening is never needed for state changes within one screen.
     */
    public EncyclopediaScreen(Component title) {
        super(title);
        initModLists();
    }

    /**
     * Adds the categories in grid order, then the flat lists. Each article's position in its
     * category list is the absolute index used for selection and paging, so inserting an entry
     * shifts every later article to a new page row.
     */
    private void initModLists() {
        // Build categories
        categories.add(new Category("gui.zalsario.encyclopedia.category.cannabis", 
            new ItemStack(ModItems.CANNABIS_BUD.get()), 
            List.of(
                new ItemStack(ModItems.CANNABIS_SEEDS.get()),
                new ItemStack(ModItems.CANNABIS_BUD.get()),
                new ItemStack(ModItems.DRIED_CANNABIS_BUD.get()),
                new ItemStack(ModItems.JOINT.get())
            )));

        // Ten articles make exactly one page, since ((10 - 1) / 10) + 1 = 1; an eleventh entry
        // would add a second page with one row.
        categories.add(new Category("gui.zalsario.encyclopedia.category.coca", 
            new ItemStack(ModItems.COCA_LEAF.get()), 
            List.of(
                new ItemStack(ModItems.COCA_SEEDS.get()),
                new ItemStack(ModItems.COCA_LEAF.get()),
                new ItemStack(ModItems.DRIED_COCA_LEAF.get()),
                new ItemStack(ModItems.COCA_PASTE.get()),
                new ItemStack(ModItems.COCA_EXTRACT.get()),
                new ItemStack(ModItems.COCAINE_SOLUTION.get()),
                new ItemStack(ModItems.COCAINE.get()),
                new ItemStack(ModItems.COCA_TEA.get()),
                new ItemStack(ModItems.STRAW.get()),
                new ItemStack(ModItems.POWDER_CARD.get())
            )));

        categories.add(new Category("gui.zalsario.encyclopedia.category.meth", 
            new ItemStack(ModItems.BLUE_CRYSTAL.get()), 
            List.of(
                new ItemStack(ModBlocks.BLUE_CRYSTAL_ORE.get()),
                new ItemStack(ModItems.BLUE_CRYSTAL_SHARD.get()),
                new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get()),
                new ItemStack(ModItems.BLUE_CRYSTAL.get()),
                new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get())
            )));

        categories.add(new Category("gui.zalsario.encyclopedia.category.chemistry", 
            new ItemStack(ModBlocks.LAB_TABLE.get()), 
            List.of(
                new ItemStack(ModBlocks.LAB_TABLE.get()),
                new ItemStack(ModBlocks.UV_LAMP.get()),
                new ItemStack(ModBlocks.DRYING_SHELF.get()),
                new ItemStack(ModItems.CHEMICAL_INJECTOR.get()),
                new ItemStack(ModItems.NICOTINE.get()),
                new ItemStack(ModItems.GLYCERIN.get())
            )));

        // Holds 24 articles, so the list shows three pages: rows 0 to 9, 10 to 19 and 20 to 23.
        categories.add(new Category("gui.zalsario.encyclopedia.category.vaping", 
            new ItemStack(ModItems.FILLED_POD.get()), 
            List.of(
                new ItemStack(ModItems.POD.get()),
                new ItemStack(ModItems.JIJA.get()),
                new ItemStack(ModItems.FILLED_POD.get()),
                new ItemStack(ModItems.APPLE_FLAVORING.get()),
                new ItemStack(ModItems.BERRY_FLAVORING.get()),
                new ItemStack(ModItems.GLOW_BERRY_FLAVORING.get()),
                new ItemStack(ModItems.MELON_FLAVORING.get()),
                new ItemStack(ModItems.CARROT_FLAVORING.get()),
                new ItemStack(ModItems.POTATO_FLAVORING.get()),
                new ItemStack(ModItems.PUMPKIN_FLAVORING.get()),
                new ItemStack(ModItems.BEETROOT_FLAVORING.get()),
                new ItemStack(ModItems.CHORUS_FLAVORING.get()),
                new ItemStack(ModItems.COFFEE_FLAVORING.get()),
                new ItemStack(ModItems.GOLDEN_APPLE_FLAVORING.get()),
                new ItemStack(ModItems.HONEY_FLAVORING.get()),
                new ItemStack(ModItems.ROSE_FLAVORING.get()),
                new ItemStack(ModItems.ALLIUM_FLAVORING.get()),
                new ItemStack(ModItems.BLUE_ORCHID_FLAVORING.get()),
                new ItemStack(ModItems.DANDELION_FLAVORING.get()),
                new ItemStack(ModItems.MINT_FLAVORING.get()),
                new ItemStack(ModItems.CHOCOLATE_FLAVORING.get()),
                new ItemStack(ModItems.SLIME_FLAVORING.get()),
                new ItemStack(ModItems.NETHER_WART_FLAVORING.get()),
                new ItemStack(ModItems.KELP_FLAVORING.get())
            )));

        categories.add(new Category("gui.zalsario.encyclopedia.category.psychedelics", 
            new ItemStack(ModItems.LSD_BLOTTER.get()), 
            List.of(
                new ItemStack(ModItems.MAGIC_MUSHROOM.get()),
                new ItemStack(ModItems.ERGOT.get()),
                new ItemStack(ModItems.LYSERGIC_ACID.get()),
                new ItemStack(ModItems.LSD_BLOTTER.get()),
                new ItemStack(ModItems.PSYCHEDELIC_STEW.get())
            )));

        categories.add(new Category("gui.zalsario.encyclopedia.category.tobacco", 
            new ItemStack(ModItems.SHREDDED_TOBACCO.get()), 
            List.of(
                new ItemStack(ModItems.TOBACCO_SEEDS.get()),
                new ItemStack(ModItems.TOBACCO_LEAF.get()),
                new ItemStack(ModBlocks.TOBACCO_SHREDDER.get()),
                new ItemStack(ModItems.SHREDDED_TOBACCO.get()),
                new ItemStack(ModItems.CIGARETTE.get()),
                new ItemStack(ModItems.CUBAN_CIGARETTE.get()),
                new ItemStack(ModItems.CIGARETTE_PACK.get())
            )));

        // Holds 21 articles, giving three pages; the mushroom mash at index 18 sits on page 1,
        // which is where tryJumpToRecipe sends a click on the distiller input for the psilocybin
        // extract.
        categories.add(new Category("gui.zalsario.encyclopedia.category.brewing", 
            new ItemStack(ModItems.BEER.get()), 
            List.of(
                new ItemStack(ModItems.HOPS_SEEDS.get()),
                new ItemStack(ModItems.HOPS.get()),
                new ItemStack(ModItems.YEAST.get()),
                new ItemStack(ModBlocks.FERMENTATION_BARREL.get()),
                new ItemStack(ModItems.MASH.get()),
                new ItemStack(ModBlocks.DISTILLER.get()),
                new ItemStack(ModItems.BEER.get()),
                new ItemStack(ModItems.WINE.get()),
                new ItemStack(ModItems.MOONSHINE.get()),
                new ItemStack(ModItems.CIDER.get()),
                new ItemStack(ModItems.VODKA.get()),
                new ItemStack(ModItems.RUM.get()),
                new ItemStack(ModItems.ABSINTHE.get()),
                new ItemStack(ModItems.MEAD.get()),
                new ItemStack(ModItems.SAKE.get()),
                new ItemStack(ModItems.TEQUILA.get()),
                new ItemStack(ModItems.WHISKEY.get()),
                new ItemStack(ModItems.GLOW_LIQUEUR.get()),
                new ItemStack(ModItems.MUSHROOM_MASH.get()),
                new ItemStack(ModItems.PSILOCYBIN_EXTRACT.get()),
                new ItemStack(ModBlocks.BOTTLE_RACK.get())
            )));

        // Flat List of Items
        modItems.add(new ItemStack(ModItems.CANNABIS_SEEDS.get()));
        modItems.add(new ItemStack(ModItems.CANNABIS_BUD.get()));
        modItems.add(new ItemStack(ModItems.DRIED_CANNABIS_BUD.get()));
        modItems.add(new ItemStack(ModItems.JOINT.get()));
        modItems.add(new ItemStack(ModItems.COCA_SEEDS.get()));
        modItems.add(new ItemStack(ModItems.COCA_LEAF.get()));
        modItems.add(new ItemStack(ModItems.DRIED_COCA_LEAF.get()));
        modItems.add(new ItemStack(ModItems.COCA_PASTE.get()));
        modItems.add(new ItemStack(ModItems.COCA_EXTRACT.get()));
        modItems.add(new ItemStack(ModItems.COCAINE_SOLUTION.get()));
        modItems.add(new ItemStack(ModItems.COCA_TEA.get()));
        modItems.add(new ItemStack(ModItems.COCAINE.get()));
        modItems.add(new ItemStack(ModItems.STRAW.get()));
        modItems.add(new ItemStack(ModItems.POWDER_CARD.get()));
        modItems.add(new ItemStack(ModItems.MAGIC_MUSHROOM.get()));
        modItems.add(new ItemStack(ModItems.ERGOT.get()));
        modItems.add(new ItemStack(ModItems.LYSERGIC_ACID.get()));
        modItems.add(new ItemStack(ModItems.LSD_BLOTTER.get()));
        modItems.add(new ItemStack(ModItems.PSYCHEDELIC_STEW.get()));
        modItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_SHARD.get()));
        modItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get()));
        modItems.add(new ItemStack(ModItems.BLUE_CRYSTAL.get()));
        modItems.add(new ItemStack(ModItems.CHEMICAL_INJECTOR.get()));
        modItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get()));
        modItems.add(new ItemStack(ModItems.POD.get()));
        modItems.add(new ItemStack(ModItems.JIJA.get()));
        modItems.add(new ItemStack(ModItems.FILLED_POD.get()));
        modItems.add(new ItemStack(ModItems.NICOTINE.get()));
        modItems.add(new ItemStack(ModItems.GLYCERIN.get()));
        modItems.add(new ItemStack(ModItems.DEA_BADGE.get()));
        modItems.add(new ItemStack(ModItems.POLICE_BATON.get()));
        modItems.add(new ItemStack(ModItems.TOBACCO_SEEDS.get()));
        modItems.add(new ItemStack(ModItems.TOBACCO_LEAF.get()));
        modItems.add(new ItemStack(ModItems.SHREDDED_TOBACCO.get()));
        modItems.add(new ItemStack(ModItems.CIGARETTE.get()));
        modItems.add(new ItemStack(ModItems.CUBAN_CIGARETTE.get()));
        modItems.add(new ItemStack(ModItems.CIGARETTE_PACK.get()));
        modItems.add(new ItemStack(ModItems.HOPS_SEEDS.get()));
        modItems.add(new ItemStack(ModItems.HOPS.get()));
        modItems.add(new ItemStack(ModItems.YEAST.get()));
        modItems.add(new ItemStack(ModItems.MASH.get()));
        modItems.add(new ItemStack(ModItems.BEER.get()));
        modItems.add(new ItemStack(ModItems.WINE.get()));
        modItems.add(new ItemStack(ModItems.MOONSHINE.get()));
        modItems.add(new ItemStack(ModItems.CIDER.get()));
        modItems.add(new ItemStack(ModItems.VODKA.get()));
        modItems.add(new ItemStack(ModItems.RUM.get()));
        modItems.add(new ItemStack(ModItems.ABSINTHE.get()));
        modItems.add(new ItemStack(ModItems.MEAD.get()));
        modItems.add(new ItemStack(ModItems.SAKE.get()));
        modItems.add(new ItemStack(ModItems.TEQUILA.get()));
        modItems.add(new ItemStack(ModItems.WHISKEY.get()));
        modItems.add(new ItemStack(ModItems.GLOW_LIQUEUR.get()));
        modItems.add(new ItemStack(ModItems.MUSHROOM_MASH.get()));
        modItems.add(new ItemStack(ModItems.PSILOCYBIN_EXTRACT.get()));

        // Flat List of Blocks
        modBlocks.add(new ItemStack(ModBlocks.UV_LAMP.get()));
        // The flat block list keeps its own order, independent of the categories; an entry here
        // does not make a block appear in the grid or the article list.
        modBlocks.add(new ItemStack(ModBlocks.DRYING_SHELF.get()));
        modBlocks.add(new ItemStack(ModBlocks.LAB_TABLE.get()));
        modBlocks.add(new ItemStack(ModBlocks.BLUE_CRYSTAL_ORE.get()));
        modBlocks.add(new ItemStack(ModBlocks.BLUE_CRYSTAL_BLOCK.get()));
        modBlocks.add(new ItemStack(ModBlocks.COCAINE_POWDER.get()));
        modBlocks.add(new ItemStack(ModBlocks.TOBACCO_SHREDDER.get()));
        modBlocks.add(new ItemStack(ModBlocks.FERMENTATION_BARREL.get()));
        modBlocks.add(new ItemStack(ModBlocks.DISTILLER.get()));
        modBlocks.add(new ItemStack(ModBlocks.BOTTLE_RACK.get()));

        // Flat list of items with recipes
        recipeItems.add(new ItemStack(ModBlocks.BLUE_CRYSTAL_ORE.get()));
        // Entries are grouped loosely but only membership matters, because hasRecipe scans the
        // whole list and returns on the first match.
        recipeItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_SHARD.get()));
        recipeItems.add(new ItemStack(ModItems.CANNABIS_SEEDS.get()));
        recipeItems.add(new ItemStack(ModItems.CANNABIS_BUD.get()));
        recipeItems.add(new ItemStack(ModItems.COCA_SEEDS.get()));
        recipeItems.add(new ItemStack(ModItems.COCA_LEAF.get()));
        recipeItems.add(new ItemStack(ModItems.MAGIC_MUSHROOM.get()));
        recipeItems.add(new ItemStack(ModItems.ERGOT.get()));
        
        recipeItems.add(new ItemStack(ModBlocks.DRYING_SHELF.get()));
        recipeItems.add(new ItemStack(ModBlocks.LAB_TABLE.get()));
        recipeItems.add(new ItemStack(ModBlocks.UV_LAMP.get()));
        recipeItems.add(new ItemStack(ModBlocks.BLUE_CRYSTAL_BLOCK.get()));
        recipeItems.add(new ItemStack(ModItems.CHEMICAL_INJECTOR.get()));
        recipeItems.add(new ItemStack(ModItems.POD.get()));
        recipeItems.add(new ItemStack(ModItems.POWDER_CARD.get()));
        recipeItems.add(new ItemStack(ModItems.STRAW.get()));
        recipeItems.add(new ItemStack(ModItems.GLYCERIN.get()));
        recipeItems.add(new ItemStack(ModItems.APPLE_FLAVORING.get()));
        
        recipeItems.add(new ItemStack(ModItems.DRIED_CANNABIS_BUD.get()));
        recipeItems.add(new ItemStack(ModItems.DRIED_COCA_LEAF.get()));
        recipeItems.add(new ItemStack(ModItems.COCA_PASTE.get()));
        recipeItems.add(new ItemStack(ModItems.COCAINE_SOLUTION.get()));
        recipeItems.add(new ItemStack(ModItems.COCAINE.get()));
        recipeItems.add(new ItemStack(ModItems.JOINT.get()));
        recipeItems.add(new ItemStack(ModItems.BLUE_CRYSTAL.get()));
        recipeItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get()));
        recipeItems.add(new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get()));
        recipeItems.add(new ItemStack(ModItems.COCA_TEA.get()));
        recipeItems.add(new ItemStack(ModItems.LYSERGIC_ACID.get()));
        recipeItems.add(new ItemStack(ModItems.COCA_EXTRACT.get()));
        recipeItems.add(new ItemStack(ModItems.NICOTINE.get()));
        recipeItems.add(new ItemStack(ModItems.JIJA.get()));
        recipeItems.add(new ItemStack(ModItems.FILLED_POD.get()));
        recipeItems.add(new ItemStack(ModItems.LSD_BLOTTER.get()));
        recipeItems.add(new ItemStack(ModItems.PSYCHEDELIC_STEW.get()));
        recipeItems.add(new ItemStack(ModItems.TOBACCO_SEEDS.get()));
        recipeItems.add(new ItemStack(ModItems.TOBACCO_LEAF.get()));
        recipeItems.add(new ItemStack(ModBlocks.TOBACCO_SHREDDER.get()));
        recipeItems.add(new ItemStack(ModItems.SHREDDED_TOBACCO.get()));
        recipeItems.add(new ItemStack(ModItems.CIGARETTE.get()));
        recipeItems.add(new ItemStack(ModItems.CUBAN_CIGARETTE.get()));
        recipeItems.add(new ItemStack(ModItems.CIGARETTE_PACK.get()));

        recipeItems.add(new ItemStack(ModItems.HOPS_SEEDS.get()));
        recipeItems.add(new ItemStack(ModItems.HOPS.get()));
        recipeItems.add(new ItemStack(ModItems.YEAST.get()));
        recipeItems.add(new ItemStack(ModBlocks.FERMENTATION_BARREL.get()));
        recipeItems.add(new ItemStack(ModItems.MASH.get()));
        recipeItems.add(new ItemStack(ModBlocks.DISTILLER.get()));
        recipeItems.add(new ItemStack(ModItems.BEER.get()));
        recipeItems.add(new ItemStack(ModItems.WINE.get()));
        recipeItems.add(new ItemStack(ModItems.MOONSHINE.get()));
        recipeItems.add(new ItemStack(ModItems.CIDER.get()));
        recipeItems.add(new ItemStack(ModItems.VODKA.get()));
        recipeItems.add(new ItemStack(ModItems.RUM.get()));
        recipeItems.add(new ItemStack(ModItems.ABSINTHE.get()));
        recipeItems.add(new ItemStack(ModItems.MEAD.get()));
        recipeItems.add(new ItemStack(ModItems.SAKE.get()));
        recipeItems.add(new ItemStack(ModItems.TEQUILA.get()));
        recipeItems.add(new ItemStack(ModItems.WHISKEY.get()));
        recipeItems.add(new ItemStack(ModItems.GLOW_LIQUEUR.get()));
        recipeItems.add(new ItemStack(ModItems.MUSHROOM_MASH.get()));
        recipeItems.add(new ItemStack(ModItems.PSILOCYBIN_EXTRACT.get()));
        recipeItems.add(new ItemStack(ModBlocks.BOTTLE_RACK.get()));

        recipeItems.add(new ItemStack(ModItems.DEA_BADGE.get()));
        recipeItems.add(new ItemStack(ModItems.POLICE_BATON.get()));

        // Set default preview
        selectedPreviewItem = new ItemStack(ModItems.CANNABIS_SEEDS.get());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Integer line stepping that plots one pixel per step and needs no floating point. Tracing
     * (0,0) to (3,1): dx = 3, dy = 1, err = 2, and the plotted points are (0,0), (1,0), (2,1),
     * (3,1). Each step moves x when 2*err > -dy and y when 2*err < dx, so a step can move both
     * axes at once.
     */
    private void drawLine(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;
        while (true) {
            // The plot comes before the end test, so the end point is always drawn and a call with
            // identical end points draws exactly one pixel.
            guiGraphics.m_280509_(x1, y1, x1 + 1, y1 + 1, color);
            if (x1 == x2 && y1 == y2) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x1 += sx; }
            if (e2 < dx) { err += dx; y1 += sy; }
        }
    }

    /**
     * Draws one diamond-shaped finger as five lines from a centre point. The tip lies length
     * pixels along the angle, and two side points sit halfway out, pushed off the spine in both
     * perpendicular directions. With screen y pointing down, an angle of -PI/2 points straight up.
     */
    private void drawLobe(GuiGraphics guiGraphics, int cx, int cy, int length, double angle, int color) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        
        // Tip of the lobe
        int tx = cx + (int) (length * cos);
        int ty = cy + (int) (length * sin);
        
        // Width of the lobe (perpendicular)
        double midDist = length * 0.5;
        int mx = cx + (int) (midDist * cos);
        int my = cy + (int) (midDist * sin);
        
        // Rotating the direction (cos, sin) by 90 degrees gives (-sin, cos), which is the
        // direction in which the two side points are pushed away from the spine.
        double perpCos = -sin;
        double perpSin = cos;
        // For length 20 this gives 2.4, and the int casts below truncate each offset toward zero,
        // so the diamond is about 2 pixels wide on each side of the spine.
        double halfWidth = length * 0.12; // 12% of radius for thin finger-like leaves
        
        int lx = mx + (int) (halfWidth * perpCos);
        int ly = my + (int) (halfWidth * perpSin);
        int rx = mx - (int) (halfWidth * perpCos);
        int ry = my - (int) (halfWidth * perpSin);
        
        // Draw sketch lines
        drawLine(guiGraphics, cx, cy, tx, ty, color);
        // The spine line is drawn first, then each side is closed as centre to side point and side
        // point to tip, so both halves share the centre and tip vertices.
        drawLine(guiGraphics, cx, cy, lx, ly, color);
        drawLine(guiGraphics, lx, ly, tx, ty, color);
        drawLine(guiGraphics, cx, cy, rx, ry, color);
        drawLine(guiGraphics, rx, ry, tx, ty, color);
    }

    /**
     * Fans five lobes about straight up: the longest at -PI/2, two at 0.85 of the size turned 0.65
     * radians each way, and two at 0.55 of the size turned 1.3 radians each way. A stem then runs
     * straight down. For size 20 the lobes are 20, 17 and 11 pixels long and the stem is 12.
     */
    private void drawStylizedLeaf(GuiGraphics guiGraphics, int cx, int cy, int size, int color) {
        // Central Finger
        drawLobe(guiGraphics, cx, cy, size, -Math.PI / 2, color);
        
        // Mid Fingers
        drawLobe(guiGraphics, cx, cy, (int) (size * 0.85), -Math.PI / 2 - 0.65, color);
        drawLobe(guiGraphics, cx, cy, (int) (size * 0.85), -Math.PI / 2 + 0.65, color);
        
        // Outer Fingers
        drawLobe(guiGraphics, cx, cy, (int) (size * 0.55), -Math.PI / 2 - 1.3, color);
        drawLobe(guiGraphics, cx, cy, (int) (size * 0.55), -Math.PI / 2 + 1.3, color);
        
        // Stem
        drawLine(guiGraphics, cx, cy, cx, cy + (int) (size * 0.6), color);
    }

    /**
     * Places six vertices at 0, 60, ..., 300 degrees around the centre, truncating each coordinate
     * to int, and joins each vertex to the next with (i + 1) % 6 so the last edge closes back to
     * vertex 0. With doubleBonds the even edges 0, 2 and 4 get a second parallel stroke.
     */
    private void drawHexagon(GuiGraphics guiGraphics, int cx, int cy, int size, int color, boolean doubleBonds) {
        int[] px = new int[6];
        int[] py = new int[6];
        for (int i = 0; i < 6; i++) {
            double angle = Math.toRadians(i * 60);
            px[i] = cx + (int) (size * Math.cos(angle));
            py[i] = cy + (int) (size * Math.sin(angle));
        }
        for (int i = 0; i < 6; i++) {
            drawLine(guiGraphics, px[i], py[i], px[(i + 1) % 6], py[(i + 1) % 6], color);
            if (doubleBonds && i % 2 == 0) {
                // The second stroke is shifted against the direction of the edge's midpoint from
                // the centre, so it lies inside the ring. Its offsets are two-pixel components
                // truncated to int, which makes the shift small and uneven from edge to edge.
                double innerAngle = Math.toRadians(i * 60 + 30);
                int dx = (int) (2.0 * Math.cos(innerAngle));
                int dy = (int) (2.0 * Math.sin(innerAngle));
                drawLine(guiGraphics, px[i] - dx, py[i] - dy, px[(i + 1) % 6] - dx, py[(i + 1) % 6] - dy, color);
            }
        }
    }

    /**
     * Fixed-offset sketch made of a double-stroked ring, a plain ring overlapping it to the lower
     * left, and a three-segment zigzag to the right. Each segment rises or falls 3 pixels over 10,
     * and two short text labels use the same colour as the lines.
     */
    private void drawMolecule1(GuiGraphics guiGraphics, int cx, int cy, int color) {
        drawHexagon(guiGraphics, cx, cy, 10, color, true);
        drawHexagon(guiGraphics, cx - 15, cy + 4, 10, color, false);
        
        int tx1 = cx + 8;
        int ty1 = cy - 5;
        int tx2 = tx1 + 10;
        int ty2 = ty1 + 3;
        int tx3 = tx2 + 10;
        int ty3 = ty2 - 3;
        int tx4 = tx3 + 10;
        int ty4 = ty3 + 3;
        drawLine(guiGraphics, tx1, ty1, tx2, ty2, color);
        drawLine(guiGraphics, tx2, ty2, tx3, ty3, color);
        drawLine(guiGraphics, tx3, ty3, tx4, ty4, color);
        
        guiGraphics.m_280056_(f_96547_, "OH", cx + 1, cy - 17, color, false);
        guiGraphics.m_280056_(f_96547_, "O", cx - 7, cy + 15, color, false);
    }

    /**
     * Sketch made of a double-stroked ring with a short chain to the upper left, ending in a
     * smaller plain ring. All offsets are relative to the given centre, so moving the centre moves
     * the whole drawing with no clipping.
     */
    private void drawMolecule2(GuiGraphics guiGraphics, int cx, int cy, int color) {
        drawHexagon(guiGraphics, cx, cy, 10, color, true);
        
        int linkX = cx - 8;
        int linkY = cy - 5;
        int cX = linkX - 8;
        int cY = linkY - 4;
        int oX1 = cX - 3;
        int oY1 = cY - 8;
        int oX2 = cX - 8;
        int oY2 = cY + 3;
        
        drawLine(guiGraphics, linkX, linkY, cX, cY, color);
        drawLine(guiGraphics, cX, cY, oX1, oY1, color);
        // Repeating the segment one pixel to the right gives that bond a two-pixel-thick stroke.
        drawLine(guiGraphics, cX + 1, cY, oX1 + 1, oY1, color);
        drawLine(guiGraphics, cX, cY, oX2, oY2, color);
        
        int tX1 = oX2 - 10;
        int tY1 = oY2 - 2;
        drawHexagon(guiGraphics, tX1, tY1, 8, color, false);
        
        guiGraphics.m_280056_(f_96547_, "N-CH3", tX1 - 6, tY1 - 13, color, false);
        guiGraphics.m_280056_(f_96547_, "O", oX2 - 2, oY2 - 3, color, false);
    }

    /**
     * Approximates a circle with 24 chords of 15 degrees each, starting at angle 0 and ending at
     * 360 so the outline closes. It then adds a cross that overshoots the circle by 10 pixels on
     * each side, a diagonal through its bounding square, and two 30-pixel vertical ticks at the
     * left and right edges.
     */
    private void drawDraftLines(GuiGraphics guiGraphics, int cx, int cy, int size, int color) {
        for (int i = 0; i < 360; i += 15) {
            double r1 = Math.toRadians(i);
            double r2 = Math.toRadians(i + 15);
            int x1 = cx + (int) (size * Math.cos(r1));
            int y1 = cy + (int) (size * Math.sin(r1));
            int x2 = cx + (int) (size * Math.cos(r2));
            int y2 = cy + (int) (size * Math.sin(r2));
            drawLine(guiGraphics, x1, y1, x2, y2, color);
        }
        drawLine(guiGraphics, cx - size - 10, cy, cx + size + 10, cy, color);
        drawLine(guiGraphics, cx, cy - size - 10, cx, cy + size + 10, color);
        drawLine(guiGraphics, cx - size, cy - size, cx + size, cy + size, color);
        drawLine(guiGraphics, cx + size, cy - 15, cx + size, cy + 15, color);
        drawLine(guiGraphics, cx - size, cy - 15, cx - size, cy + 15, color);
    }

    /**
     * Paints two labelled bars, each 90 by 4 pixels, at the given point. Values are fractions of 1
     * that fix both the fill width and the percent text. An item that matches none of the branches
     * keeps the potency and purity defaults of 0.5 in green and blue.
     */
    private void renderChemicalStats(GuiGraphics guiGraphics, int px, int py, ItemStack stack) {
        int barWidth = 90;
        int barHeight = 4;
        
        String stat1Key = "potency";
        float stat1Value = 0.5f;
        int color1 = 0xFF48B648;
        
        String stat2Key = "purity";
        float stat2Value = 0.5f;
        int color2 = 0xFF22A7F0;
        
        // The first matching branch sets both stats. Label text is looked up under
        // "gui.zalsario.encyclopedia.stat." plus the stat key.
        if (stack.m_150930_(ModItems.CANNABIS_SEEDS.get())) {
            stat1Key = "germination"; stat1Value = 0.95f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.12f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.CANNABIS_BUD.get())) {
            stat1Key = "thc"; stat1Value = 0.18f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.65f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.DRIED_CANNABIS_BUD.get())) {
            stat1Key = "thc"; stat1Value = 0.24f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.05f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.JOINT.get())) {
            stat1Key = "potency"; stat1Value = 0.45f; color1 = 0xFFC0392B;
            stat2Key = "burning"; stat2Value = 0.80f; color2 = 0xFFD35400;
        } else if (stack.m_150930_(ModItems.COCA_SEEDS.get())) {
            stat1Key = "germination"; stat1Value = 0.90f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.14f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.COCA_LEAF.get())) {
            stat1Key = "alkaloids"; stat1Value = 0.25f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.70f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.DRIED_COCA_LEAF.get())) {
            stat1Key = "alkaloids"; stat1Value = 0.35f; color1 = 0xFF48B648;
            stat2Key = "humidity"; stat2Value = 0.08f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.COCA_PASTE.get())) {
            stat1Key = "purity"; stat1Value = 0.60f; color1 = 0xFFD35400;
            stat2Key = "concentrate"; stat2Value = 0.75f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.COCA_EXTRACT.get())) {
            stat1Key = "purity"; stat1Value = 0.40f; color1 = 0xFFD35400;
            stat2Key = "viscosity"; stat2Value = 0.85f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.COCAINE_SOLUTION.get())) {
            stat1Key = "purity"; stat1Value = 0.80f; color1 = 0xFF22A7F0;
            stat2Key = "concentrate"; stat2Value = 0.60f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.COCAINE.get())) {
            stat1Key = "purity"; stat1Value = 0.96f; color1 = 0xFF48B648;
            stat2Key = "activity"; stat2Value = 0.90f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.MAGIC_MUSHROOM.get())) {
            stat1Key = "psilocybin"; stat1Value = 0.55f; color1 = 0xFF8B00FF;
            stat2Key = "toxicity"; stat2Value = 0.30f; color2 = 0xFFC0392B;
        } else if (stack.m_150930_(ModItems.ERGOT.get())) {
            stat1Key = "lsa"; stat1Value = 0.30f; color1 = 0xFFD35400;
            stat2Key = "infection"; stat2Value = 0.85f; color2 = 0xFFC0392B;
        } else if (stack.m_150930_(ModItems.LYSERGIC_ACID.get())) {
            stat1Key = "acid_purity"; stat1Value = 0.88f; color1 = 0xFF22A7F0;
            stat2Key = "concentrate"; stat2Value = 0.95f; color2 = 0xFF9E5A9E;
        } else if (stack.m_150930_(ModItems.LSD_BLOTTER.get())) {
            stat1Key = "dosage"; stat1Value = 0.75f; color1 = 0xFF8B00FF;
            stat2Key = "purity"; stat2Value = 0.98f; color2 = 0xFF48B648;
        } else if (stack.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get())) {
            stat1Key = "ore_purity"; stat1Value = 0.40f; color1 = 0xFFD35400;
            stat2Key = "hardness"; stat2Value = 0.85f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
            stat1Key = "purity"; stat1Value = 0.85f; color1 = 0xFF22A7F0;
            stat2Key = "temperature"; stat2Value = 0.70f; color2 = 0xFFC0392B;
        } else if (stack.m_150930_(ModItems.BLUE_CRYSTAL.get())) {
            stat1Key = "purity"; stat1Value = 0.99f; color1 = 0xFF48B648;
            stat2Key = "potency"; stat2Value = 0.99f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModBlocks.UV_LAMP.get().m_5456_())) {
            stat1Key = "uv_power"; stat1Value = 0.85f; color1 = 0xFF8B00FF;
            stat2Key = "lamp_efficiency"; stat2Value = 0.92f; color2 = 0xFF48B648;
        } else if (stack.m_150930_(ModBlocks.DRYING_SHELF.get().m_5456_())) {
            stat1Key = "drying_speed"; stat1Value = 0.50f; color1 = 0xFFD35400;
            stat2Key = "capacity"; stat2Value = 0.80f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModBlocks.LAB_TABLE.get().m_5456_())) {
            stat1Key = "catalyst"; stat1Value = 0.75f; color1 = 0xFF48B648;
            stat2Key = "tank_pressure"; stat2Value = 0.60f; color2 = 0xFFC0392B;
        } else if (stack.m_150930_(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_())) {
            stat1Key = "occurrence"; stat1Value = 0.65f; color1 = 0xFF22A7F0;
            stat2Key = "value"; stat2Value = 0.70f; color2 = 0xFFD35400;
        } else if (stack.m_150930_(ModBlocks.BLUE_CRYSTAL_BLOCK.get().m_5456_())) {
            stat1Key = "compression"; stat1Value = 0.95f; color1 = 0xFF48B648;
            stat2Key = "energy"; stat2Value = 0.90f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModBlocks.COCAINE_POWDER.get().m_5456_())) {
            stat1Key = "compression"; stat1Value = 0.85f; color1 = 0xFFD35400;
            stat2Key = "block_purity"; stat2Value = 0.90f; color2 = 0xFF48B648;
        } else if (stack.m_150930_(ModItems.NICOTINE.get())) {
            stat1Key = "nicotine"; stat1Value = 0.90f; color1 = 0xFFC0392B;
            stat2Key = "extraction"; stat2Value = 0.80f; color2 = 0xFF48B648;
        } else if (stack.m_150930_(ModItems.GLYCERIN.get())) {
            stat1Key = "viscosity"; stat1Value = 0.75f; color1 = 0xFF22A7F0;
            stat2Key = "purity"; stat2Value = 0.95f; color2 = 0xFF48B648;
        } else if (stack.m_150930_(ModItems.JIJA.get())) {
            stat1Key = "nicotine"; stat1Value = 0.30f; color1 = 0xFFD35400;
            stat2Key = "vapor"; stat2Value = 0.85f; color2 = 0xFF22A7F0;
        } else if (stack.m_150930_(ModItems.FILLED_POD.get())) {
            stat1Key = "charge"; stat1Value = 1.0f; color1 = 0xFF48B648;
            stat2Key = "vapor"; stat2Value = 0.85f; color2 = 0xFF22A7F0;
        }
        
        // Both labels come from translation keys built from the chosen stat keys, so each key used
        // in a branch needs a matching "gui.zalsario.encyclopedia.stat." entry.
        String stat1Name = Component.m_237115_("gui.zalsario.encyclopedia.stat." + stat1Key).getString();
        String stat2Name = Component.m_237115_("gui.zalsario.encyclopedia.stat." + stat2Key).getString();
        
        // Stat 1 Label
        guiGraphics.m_280056_(f_96547_, "§8" + stat1Name + "§r", px, py, 0xFF444444, false);
        // The full-width track is painted before the coloured fill so the fill sits on top; the
        // two bars sit 18 pixels apart, so the block spans 32 pixels below py.
        guiGraphics.m_280509_(px, py + 10, px + barWidth, py + 10 + barHeight, 0x1A000000);
        // Width truncates toward zero: the default 0.5 gives 45 of 90 pixels, and 0.18 gives 90 *
        // 0.18 = 16.2, so 16 pixels.
        int w1 = (int) (barWidth * stat1Value);
        guiGraphics.m_280509_(px, py + 10, px + w1, py + 10 + barHeight, color1);
        // The percent text also truncates, so 0.5 shows "50%". It is drawn 4 pixels right of the
        // track end and 2 pixels higher than the bar.
        String pct1 = (int)(stat1Value * 100) + "%";
        guiGraphics.m_280056_(f_96547_, pct1, px + barWidth + 4, py + 8, color1, false);
        
        // Stat 2 Label
        guiGraphics.m_280056_(f_96547_, "§8" + stat2Name + "§r", px, py + 18, 0xFF444444, false);
        guiGraphics.m_280509_(px, py + 28, px + barWidth, py + 28 + barHeight, 0x1A000000);
        int w2 = (int) (barWidth * stat2Value);
        guiGraphics.m_280509_(px, py + 28, px + w2, py + 28 + barHeight, color2);
        String pct2 = (int)(stat2Value * 100) + "%";
        guiGraphics.m_280056_(f_96547_, pct2, px + barWidth + 4, py + 26, color2, false);
    }

    /**
     * Draws the parchment texture stretched to nothing: the panel size is sampled one-to-one from
     * the top-left of a 512x512 texture, so a larger panel would need a larger texture region.
     */
    private void drawCustomBackground(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Draw the custom parchment UI texture
        RenderSystem.setShaderTexture(0, BG_TEXTURE);
        // The two 0f arguments are the texture offsets and the two 512 values are the texture's
        // full size, which scales sampling to match the image file.
        guiGraphics.m_280163_(BG_TEXTURE, x, y, 0f, 0f, width, height, 512, 512);
    }

    /**
     * Paints a frame from the current state. The shared background call comes first, then the
     * panel, the close box and the active view. The item tooltip is drawn near the end so it sits
     * above the view content. hoveredStack collects the stack under the mouse from whichever view
     * is active.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int x = (this.f_96543_ - this.imageWidth) / 2;
        int y = (this.f_96544_ - this.imageHeight) / 2;
        // Starts as f_41583_; in view 1 a hovered list row is recorded first, and the detail panel
        // may only fill it while m_41619_ is still true for it.
        ItemStack hoveredStack = ItemStack.f_41583_;

        // Paint our custom background, scrapbook binder paper
        drawCustomBackground(guiGraphics, x, y, this.imageWidth, this.imageHeight);

        // Paint Close X button on the parchment's paper surface
        boolean hoverClose = mouseX >= x + this.imageWidth - 18 && mouseX < x + this.imageWidth - 6 && mouseY >= y + 6 && mouseY < y + 18;
        int closeBg = hoverClose ? 0xFF9E1B1B : 0xFF5C4033; // Red (#9E1B1B) or brown (#5C4033)
        // The close box spans x + 382 to x + 394 and y + 6 to y + 18, the same 12x12 area the
        // click override tests, so both must move together.
        guiGraphics.m_280509_(x + this.imageWidth - 18, y + 6, x + this.imageWidth - 6, y + 18, closeBg);
        guiGraphics.m_280056_(f_96547_, "x", x + this.imageWidth - 14, y + 7, 0xFFFFFFFF, false);

        if (currentView == 0) {
            // ==========================================
            // DRAW PREMIUM BOOK RIBBON TITLE TAG (TOP LEFT)
            // ==========================================
            int ribbonX = x - 12;
            // Starts 12 pixels left of the panel origin so the ribbon hangs over the parchment's
            // left edge.
            int ribbonY = y + 14;
            int ribbonW = 172;
            int ribbonH = 32;
            guiGraphics.m_280509_(ribbonX, ribbonY, ribbonX + ribbonW, ribbonY + ribbonH, 0xEE1E1E1E); // Dark Ribbon
            // Ghost forked tail at right
            for (int i = 0; i < 16; i++) {
                // Each column lies inside the ribbon rectangle and repaints it with the same
                // translucent colour; its height shrinks by one pixel per column, so the overlap
                // forms a stepped triangle over the last 16 pixels.
                guiGraphics.m_280509_(ribbonX + ribbonW - 16 + i, ribbonY, ribbonX + ribbonW - 16 + i + 1, ribbonY + ribbonH - i, 0xEE1E1E1E);
            }
            // Title and edition strings are resolved each frame from translation keys, so a
            // language change shows on the next frame without rebuilding the screen.
            String bookTitle = Component.m_237115_("gui.zalsario.encyclopedia.book_title").getString();
            String bookEdition = Component.m_237115_("gui.zalsario.encyclopedia.book_edition").getString();
            guiGraphics.m_280056_(f_96547_, bookTitle, ribbonX + 20, ribbonY + 6, 0xFFFFCC00, false);
            guiGraphics.m_280056_(f_96547_, bookEdition, ribbonX + 20, ribbonY + 18, 0xFFBBBBBB, false);

            // ==========================================
            // BOOK LORE PARAGRAPHS (UNDER RIBBON)
            // ==========================================
            int textY = y + 54;
            String[] loreLines = {
                Component.m_237115_("gui.zalsario.encyclopedia.lore_line1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.lore_line2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.lore_line3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.lore_line4").getString()
            };
            // Four lines at 10-pixel spacing run from y + 54 to y + 84, above the symbol row at y
            // + 104.
            for (int i = 0; i < loreLines.length; i++) {
                guiGraphics.m_280056_(f_96547_, "§1" + loreLines[i] + "§r", x + 16, textY + (i * 10), 0xFF1D3567, false);
            }

            // ==========================================
            // 3. PREMIUM SYMBOLS BAR (below the lore lines)
            // ==========================================
            int iconStartY = y + 104;
            guiGraphics.m_280056_(f_96547_, "§1\u21C5  ⌛  ★  \uD83D\uDD8F§r", x + 16, iconStartY, 0x661D3567, false);

            // ==========================================
            // COMPUTE RECIPE PROGRESS DYNAMICALLY
            // ==========================================
            int progY = y + 130;
            // Label for the progress text; the percentage is appended after a colon once the ratio
            // below is known.
            String progText = Component.m_237115_("gui.zalsario.encyclopedia.progress").getString();
            
            // Totals stay 0 when f_96541_, its f_91073_ or its f_91074_ is null, which shows 0 %
            // and an empty bar. Otherwise the loop walks every recipe on each frame of this view.
            // A recipe counts only when its m_6423_().m_135827_() is "zalsario", and counts as
            // unlocked when the book's m_12709_ returns true for it.
            int totalRecipes = 0;
            int unlockedRecipes = 0;
            if (f_96541_ != null && f_96541_.f_91073_ != null && f_96541_.f_91074_ != null) {
                ClientRecipeBook book = f_96541_.f_91074_.m_108631_();
                for (Recipe<?> recipe : f_96541_.f_91073_.m_7465_().m_44051_()) {
                    if (recipe.m_6423_().m_135827_().equals("zalsario")) {
                        totalRecipes++;
                        if (book.m_12709_(recipe)) {
                            unlockedRecipes++;
                        }
                    }
                }
            }
            // Integer division is avoided by casting first: 3 unlocked out of 40 gives 0.075,
            // which shows as "7%".
            float progressPercentage = totalRecipes == 0 ? 0f : (float) unlockedRecipes / totalRecipes;
            // With at least one mod recipe, anything under 5 percent is raised to 0.05, so 0 of 40
            // unlocked still shows "5%" and a short fill. With no recipes at all the bar stays at
            // 0.
            if (progressPercentage < 0.05f && totalRecipes > 0) {
                progressPercentage = 0.05f; // Minimum visual visibility
            }
            
            // The percentage truncates toward zero, so 0.999 shows "99%" and only every recipe
            // unlocked shows "100%".
            String displayProgressText = progText + ": " + (int)(progressPercentage * 100) + "%";
            guiGraphics.m_280056_(f_96547_, "§0" + displayProgressText + "§r", x + 16, progY, 0xFF111111, false);

            int barX = x + 16;
            int barY = progY + 12;
            int barW = 150;
            int barH = 12;
            // Progress track background with elegant dark borders
            guiGraphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF2A2A2A); 
            // A one-pixel dark border remains around a light inner track 148 by 10 pixels, which
            // is why the fill width below uses barW - 2.
            guiGraphics.m_280509_(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, 0xFFCCCCCC);

            // 148 * 0.075 = 11.1 gives 11 filled columns, and the 0.05 minimum gives 7. Each
            // column is painted one pixel wide in the loop.
            int fillW = (int) ((barW - 2) * progressPercentage);
            if (fillW > 0) {
                // Wraps every 3000 ms to a value from 0 up to 1, which sets the phase of the
                // moving highlight.
                float timeFactor = (System.currentTimeMillis() % 3000) / 3000f;
                for (int i = 0; i < fillW; i++) {
                    // Divides by the full bar width, not the fill width, so 1.5 sine periods span
                    // the whole track. The bright band moves right at the same speed however full
                    // the bar is.
                    float positionFactor = (float) i / barW;
                    float wave = (float) Math.sin((positionFactor - timeFactor) * 2.0 * Math.PI * 1.5);
                    int highlight = (int) (Math.max(0f, wave) * 45f);
                    // Gradient: green (#99CC00) to yellow (#FFCC00)
                    int r = Math.min(255, (0x99 + (i * 0x66 / fillW)) + highlight);
                    // Red rises from 0x99 toward 0xFF across the fill using integer math: with
                    // fillW = 74 and i = 37, 37 * 102 / 74 = 51, so red is 204 before the
                    // highlight. The highlight adds up to 45 to red and green and half that to
                    // blue. The min calls keep every channel within 255.
                    int g = Math.min(255, 0xCC + highlight);
                    int b = Math.min(255, highlight / 2);
                    // Packs an opaque colour as alpha in the top byte, then red, green and blue in
                    // the lower three bytes.
                    int color = 0xFF000000 | (r << 16) | (g << 8) | b;
                    guiGraphics.m_280509_(barX + 1 + i, barY + 1, barX + 1 + i + 1, barY + barH - 1, color);
                }
            }

            // ==========================================
            // SCATTERED BACKGROUND LAB MOLECULES (OVER BOOK LINES)
            // ==========================================
            // Alchemical Molecule Structures
            drawMolecule1(guiGraphics, x + 140, y + 215, 0x141D3567);
            // The decorations use colours whose top byte is small, which the file's own comments
            // describe as faint ink, so they sit behind text without hiding it.
            drawHexagon(guiGraphics, x + 155, y + 24, 7, 0x121D3567, true);
            
            // Leaf
            drawStylizedLeaf(guiGraphics, x + 235, y + 210, 20, 0x141D3567);
            
            // Alkaloid-style structure
            drawMolecule2(guiGraphics, x + 355, y + 210, 0x141D3567);

            // Geometric Benzene Ring
            drawHexagon(guiGraphics, x + 365, y + 26, 6, 0x121D3567, false);
            
            // Pencil sketch-style decorations
            drawHexagon(guiGraphics, x + 225, y + 26, 8, 0x101D3567, true);
            
            // ==========================================
            // SMOOTH DRAWING DIVIDER & "CATEGORIES" SEPARATE TITLE
            // ==========================================
            int rightCenterX = x + 295;
            // Centres the plain title text on x + 295. The width is measured without the bold code
            // prefixed for drawing.
            String catTitle = Component.m_237115_("gui.zalsario.encyclopedia.categories").getString();
            guiGraphics.m_280056_(f_96547_, "§0§l" + catTitle + "§r", rightCenterX - f_96547_.m_92895_(catTitle) / 2, y + 22, 0xFF111111, false);
            // Beautiful draw center ornaments
            int sepY1 = y + 36;
            int sepY2 = y + 195;
            // Top and bottom rules
            guiGraphics.m_280509_(x + 215, sepY1, x + 375, sepY1 + 1, 0x441D3567);
            // A 7x5 mark is centred on each rule at x + 295; the rules themselves run from x + 215
            // to x + 375.
            guiGraphics.m_280509_(rightCenterX - 3, sepY1 - 2, rightCenterX + 4, sepY1 + 3, 0xAA1D3567); // Ink drawing jewel
            
            guiGraphics.m_280509_(x + 215, sepY2, x + 375, sepY2 + 1, 0x441D3567);
            guiGraphics.m_280509_(rightCenterX - 3, sepY2 - 2, rightCenterX + 4, sepY2 + 3, 0xAA1D3567); // Ink drawing jewel

            // ==========================================
            // CATEGORY ICONS IN A GRID OF THREE COLUMNS
            // ==========================================
            int startX = x + 242;
            // Icons sit at x + 242 + 45 * column and y + 56 + 55 * row. The eight categories fill
            // rows of 3, 3 and 2; category 4 is at column 1, row 1, which is (x + 287, y + 111).
            // The click override repeats these four numbers exactly.
            int startY = y + 56;
            int colGap = 45;
            int rowGap = 55;

            for (int i = 0; i < categories.size(); i++) {
                int col = i % 3;
                int row = i / 3;
                int cx = startX + col * colGap;
                int cy = startY + row * rowGap;

                boolean hovered = mouseX >= cx - 4 && mouseX < cx + 28 && mouseY >= cy - 4 && mouseY < cy + 28;
                
                // Draw the category item directly on the surface without any card frames
                guiGraphics.m_280168_().m_85836_();
                // The item is drawn at the pose origin after the pose is moved to (cx, cy) and
                // scaled by 1.5, so a 16-pixel item covers 24 pixels. The closing pose call keeps
                // that scale from leaking into later draws.
                guiGraphics.m_280168_().m_252880_(cx, cy, 0);
                guiGraphics.m_280168_().m_85841_(1.5f, 1.5f, 1.0f);
                guiGraphics.m_280203_(categories.get(i).icon, 0, 0);
                guiGraphics.m_280168_().m_85849_();

                if (hovered) {
                    int color = 0xFF9E1B1B;
                    // Four one-pixel lines outline the box from cx - 4 to cx + 28, the same
                    // 32-pixel square used by the hover test and the click override.
                    guiGraphics.m_280509_(cx - 4, cy - 4, cx + 28, cy - 3, color);
                    guiGraphics.m_280509_(cx - 4, cy + 27, cx + 28, cy + 28, color);
                    guiGraphics.m_280509_(cx - 4, cy - 4, cx - 3, cy + 28, color);
                    guiGraphics.m_280509_(cx + 27, cy - 4, cx + 28, cy + 28, color);
                    // A new stack of the icon's item is created and renamed with the translated
                    // category name, so the tooltip shows the category and the shared icon stack
                    // in the list is left unchanged.
                    hoveredStack = new ItemStack(categories.get(i).icon.m_41720_());
                    hoveredStack.m_41714_(Component.m_237115_(categories.get(i).name));
                }
            }
        } else if (currentView == 1) {
            // ==========================================
            //  CATEGORY ITEM LIST VIEW (LEFT PANEL)
            // ==========================================
            
            // Back button
            int backX = x + 16;
            // The back box is 16x16 at (x + 16, y + 14), the same rectangle the click override
            // tests before any other view 1 control.
            int backY = y + 14;
            boolean hoverBack = mouseX >= backX && mouseX < backX + 16 && mouseY >= backY && mouseY < backY + 16;
            int backColor = hoverBack ? 0xFF9E1B1B : 0x661D3567; // Red or dim blue border
            guiGraphics.m_280509_(backX, backY, backX + 16, backY + 1, backColor);
            guiGraphics.m_280509_(backX, backY + 15, backX + 16, backY + 16, backColor);
            guiGraphics.m_280509_(backX, backY, backX + 1, backY + 16, backColor);
            guiGraphics.m_280509_(backX + 15, backY, backX + 16, backY + 16, backColor);
            guiGraphics.m_280056_(f_96547_, "<", backX + 5, backY + 4, 0xFF111111, false);

            // Header title
            String catName = Component.m_237115_(categories.get(selectedCategory).name).getString();
            // Bold title placed to the right of the back box; no width limit is applied, so a long
            // translation can run into the detail panel.
            guiGraphics.m_280056_(f_96547_, "§0§l" + catName + "§r", x + 40, y + 16, 0xFF111111, false);

            // Items list (10 rows per page)
            List<ItemStack> articles = categories.get(selectedCategory).articles;
            // Pages round up: 24 articles give ((24 - 1) / 10) + 1 = 3. An empty list gives (-1 /
            // 10) + 1 = 1, because Java integer division truncates toward zero.
            int totalArticles = articles.size();
            int maxPages = ((totalArticles - 1) / 10) + 1;
            // Resets an out-of-range page before startIndex is computed, so articles.get below
            // never reads past the list.
            if (listPage >= maxPages) listPage = 0;
            
            int startIndex = listPage * 10;
            // The last page may be short: on page 2 of 24 articles the loop covers indexes 20 to
            // 23.
            int endIndex = Math.min(startIndex + 10, totalArticles);
            int listStartY = y + 38;
            int rowH = 18;

            for (int i = startIndex; i < endIndex; i++) {
                int displayIndex = i - startIndex;
                // Rows step 18 pixels from y + 38, so a full page of ten ends at y + 216, just
                // above the page controls at y + 224.
                int rowY = listStartY + displayIndex * rowH;
                ItemStack article = articles.get(i);

                // The hover box is 160 pixels wide and 16 tall, leaving a 2-pixel gap between rows
                // in which no row is hovered.
                boolean isHovered = mouseX >= x + 16 && mouseX < x + 176 && mouseY >= rowY && mouseY < rowY + 16;
                boolean isSelected = i == selectedArticleIndex;

                // Draw item name next to small square mark
                int textColor = 0xFF1D3567;
                // Selection wins over hover, so the selected row stays red even under the mouse.
                if (isSelected) {
                    textColor = 0xFF9E1B1B; // Red (#9E1B1B) selection
                } else if (isHovered) {
                    textColor = 0xFF111111;
                }

                // Draw item stack directly on parchment
                guiGraphics.m_280168_().m_85836_();
                // At 0.8 scale a 16-pixel item covers about 13 pixels, which fits the 16-pixel row
                // height.
                guiGraphics.m_280168_().m_252880_(x + 18, rowY - 1, 0);
                guiGraphics.m_280168_().m_85841_(0.8f, 0.8f, 1.0f);
                guiGraphics.m_280203_(article, 0, 0);
                guiGraphics.m_280168_().m_85849_();

                // Small square bullet marker
                int boxColor = isSelected ? 0xFF9E1B1B : (isHovered ? 0xFF111111 : 0x331D3567);
                // Four one-pixel lines form a 6x7 outline at x + 8, left of the item icon, in the
                // same colour priority as the text.
                guiGraphics.m_280509_(x + 8, rowY + 3, x + 14, rowY + 4, boxColor);
                guiGraphics.m_280509_(x + 8, rowY + 9, x + 14, rowY + 10, boxColor);
                guiGraphics.m_280509_(x + 8, rowY + 3, x + 9, rowY + 10, boxColor);
                guiGraphics.m_280509_(x + 13, rowY + 3, x + 14, rowY + 10, boxColor);

                // Draw recipe name
                String artName = article.m_41786_().getString();
                // Names longer than 22 characters are cut to their first 20 plus "..", which keeps
                // the result at 22 characters.
                if (artName.length() > 22) artName = artName.substring(0, 20) + "..";
                guiGraphics.m_280056_(f_96547_, artName, x + 34, rowY + 1, textColor, false);

                if (isHovered) {
                    hoveredStack = article;
                }
            }

            // Draw decorative hand-drawn chemical sketches over left panel background
            drawDraftLines(guiGraphics, x + 96, y + 212, 22, 0x0E1D3567); // Faint draft circle
            // Decoration only; it is drawn after the rows and before the page controls, inside the
            // lower left of the panel.
            drawHexagon(guiGraphics, x + 30, y + 226, 6, 0x101D3567, false);
            drawMolecule1(guiGraphics, x + 155, y + 225, 0x121D3567);

            // Page navigation below the list
            if (maxPages > 1) {
                // The previous arrow is tested as x + 30 to x + 46 and the next arrow as x + 130
                // to x + 146, both 12 pixels tall from y + 224. Each arrow appears only when a
                // page exists in its direction, matching the conditions in the click override.
                int pageY = y + 224;
                if (listPage > 0) {
                    boolean hoverPrev = mouseX >= x + 30 && mouseX < x + 46 && mouseY >= pageY && mouseY < pageY + 12;
                    int prevColor = hoverPrev ? 0xFF9E1B1B : 0x661D3567;
                    guiGraphics.m_280056_(f_96547_, "§l<§r", x + 34, pageY, prevColor, false);
                }
                String pageText = (listPage + 1) + " / " + maxPages;
                // Shows a one-based page number, for example "2 / 3" for listPage 1 of three
                // pages, centred on x + 96.
                guiGraphics.m_280056_(f_96547_, "§1" + pageText + "§r", x + 96 - f_96547_.m_92895_(pageText) / 2, pageY, 0xFF1D3567, false);
                
                if (listPage < maxPages - 1) {
                    boolean hoverNext = mouseX >= x + 130 && mouseX < x + 146 && mouseY >= pageY && mouseY < pageY + 12;
                    int nextColor = hoverNext ? 0xFF9E1B1B : 0x661D3567;
                    guiGraphics.m_280056_(f_96547_, "§l>§r", x + 134, pageY, nextColor, false);
                }
            }

            // ==========================================
            // RIGHT PANEL SELECTED ARTICLE DETAILS
            // ==========================================
            if (selectedArticleIndex >= 0 && selectedArticleIndex < articles.size()) {
                // Reassigned every frame, so the preview always follows selectedArticleIndex; a
                // value set elsewhere, such as by tryJumpToRecipe, is replaced here on the next
                // frame.
                this.selectedPreviewItem = articles.get(selectedArticleIndex);
                ItemStack detailsHover = renderResearchDetails(guiGraphics, x, y, mouseX, mouseY);
                // A hovered list row takes priority; a stack under the mouse in the detail panel
                // is used only when no row was hovered.
                if (hoveredStack.m_41619_()) hoveredStack = detailsHover;
            }
        }

        // The tooltip is skipped whenever m_41619_ is true for the collected stack, which is the
        // case for the f_41583_ starting value.
        if (!hoveredStack.m_41619_()) {
            guiGraphics.m_280153_(f_96547_, hoveredStack, mouseX, mouseY);
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws a faint background leaf, then every edge line with an arrow head, then every node slot
     * and item. Items therefore cover the line ends. Returns the stack of the last node under the
     * mouse, or f_41583_ when none is hovered.
     */
    private ItemStack renderResearchTree(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        // Draw faint growing leaf symbol in the tree canvas background
        drawStylizedLeaf(guiGraphics, x + 90, y + 130, 45, 0x03000000);

        List<TreeNode> nodes = getTreeNodes(x, y);
        ItemStack hovered = ItemStack.f_41583_;

        int lineColor = 0x441D3567; // Smooth ink-color line

        // 1. Draw connection lines with arrow heads
        for (TreeNode node : nodes) {
            for (String childId : node.children) {
                TreeNode child = findNodeById(nodes, childId);
                // An id with no matching node is skipped rather than failing, so a typo in a child
                // id silently drops that edge.
                if (child == null) continue;

                // Connect parent center to child center
                int x1 = node.x + 10;
                // Lines join slot centres, which are 10 pixels in from each node's top-left
                // corner.
                int y1 = node.y + 10;
                int x2 = child.x + 10;
                int y2 = child.y + 10;

                // Draw smooth ink wire
                drawLine(guiGraphics, x1, y1, x2, y2, lineColor);

                // Draw a tiny marching arrow header at target end
                if (x1 == x2) {
                    // For a vertical edge the head is two short bars 11 to 13 pixels above the
                    // child's centre, just above its slot. From hemp_seeds to hemp_crop the child
                    // centre is y + 80 and the head sits at y + 67 to y + 69, right above the slot
                    // top at y + 70.
                    guiGraphics.m_280509_(x2 - 2, y2 - 12, x2 + 3, y2 - 11, lineColor);
                    guiGraphics.m_280509_(x2 - 1, y2 - 13, x2 + 2, y2 - 12, lineColor);
                } else if (y1 == y2) {
                    if (x1 > x2) {
                        // For a horizontal edge coming from the right, as glycerin into jija, the
                        // head sits 11 to 13 pixels right of the child's centre, just outside its
                        // 20-pixel slot. Edges that are neither vertical nor horizontal get no
                        // head.
                        guiGraphics.m_280509_(x2 + 11, y2 - 2, x2 + 12, y2 + 3, lineColor);
                        guiGraphics.m_280509_(x2 + 12, y2 - 1, x2 + 13, y2 + 2, lineColor);
                    } else {
                        guiGraphics.m_280509_(x2 - 12, y2 - 2, x2 - 11, y2 + 3, lineColor);
                        guiGraphics.m_280509_(x2 - 13, y2 - 1, x2 - 12, y2 + 2, lineColor);
                    }
                }
            }
        }

        // 2. Draw Slot Papers & Items on the Tree
        for (TreeNode node : nodes) {
            drawSlot(guiGraphics, node.x, node.y);
            guiGraphics.m_280203_(node.stack, node.x + 2, node.y + 2);

            boolean isHovered = mouseX >= node.x && mouseX < node.x + 20 && mouseY >= node.y && mouseY < node.y + 20;
            // A node counts as selected when its item matches the preview stack's item, so every
            // node with the same item would be marked.
            boolean isSelected = !selectedPreviewItem.m_41619_() && selectedPreviewItem.m_150930_(node.stack.m_41720_());

            if (isHovered) {
                hovered = node.stack;
            }

            if (isHovered || isSelected) {
                // Hover uses a translucent red and selection a solid red. Hover wins when both
                // apply; the corner hooks are four L shapes, each 4 pixels long, at the slot
                // corners.
                int cColor = isHovered ? 0xCC9E1B1B : 0xFF9E1B1B; // Translucent red hover or solid red selected
                // Draw corner ink hooks
                guiGraphics.m_280509_(node.x, node.y, node.x + 4, node.y + 1, cColor);
                guiGraphics.m_280509_(node.x, node.y, node.x + 1, node.y + 4, cColor);
                
                guiGraphics.m_280509_(node.x + 16, node.y, node.x + 20, node.y + 1, cColor);
                guiGraphics.m_280509_(node.x + 19, node.y, node.x + 20, node.y + 4, cColor);
                
                guiGraphics.m_280509_(node.x, node.y + 19, node.x + 4, node.y + 20, cColor);
                guiGraphics.m_280509_(node.x, node.y + 16, node.x + 1, node.y + 20, cColor);
                
                guiGraphics.m_280509_(node.x + 16, node.y + 19, node.x + 20, node.y + 20, cColor);
                guiGraphics.m_280509_(node.x + 19, node.y + 16, node.x + 20, node.y + 20, cColor);
            }
        }

        return hovered;
    }

    /**
     * Linear scan returning the first node with an equal id, or null when none matches; duplicate
     * ids would make later nodes unreachable as children.
     */
    private TreeNode findNodeById(List<TreeNode> nodes, String id) {
        for (TreeNode n : nodes) {
            if (n.id.equals(id)) return n;
        }
        return null;
    }

    /**
     * Draws the right-hand card for selectedPreviewItem and returns the stack under the mouse in
     * one of its recipe slots, or f_41583_. The card holds a sketch, frame, enlarged item, name
     * and up to three description lines, then optional stats and one recipe layout chosen by item.
     * The click override rebuilds the same slot positions, so offsets here must be mirrored there.
     */
    private ItemStack renderResearchDetails(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        // Returns before drawing anything when m_41619_ is true for the preview, so an out-of-sync
        // preview leaves the right side blank.
        if (selectedPreviewItem.m_41619_()) return ItemStack.f_41583_;
        ItemStack hovered = ItemStack.f_41583_;

        int panelX = x + 205;
        int panelY = y + 26;
        int panelWidth = 171;
        int panelHeight = 85;

        // DRAW SUBTLE SKETCH DRAWINGS CHOSEN BY THE CATEGORY IN THE BACKGROUND
        int bgSketchColor = 0x0F1D3567; // very faint ink shade
        // The sketch depends on the category index, not the item: categories 0, 1 and 2 get their
        // own drawing and every later category shares the ring. Its centre at panelY + 120 lies
        // below the 85-pixel card frame.
        if (selectedCategory == 0) {
            drawStylizedLeaf(guiGraphics, panelX + 85, panelY + 120, 48, bgSketchColor);
        } else if (selectedCategory == 1) {
            drawMolecule2(guiGraphics, panelX + 85, panelY + 120, bgSketchColor);
        } else if (selectedCategory == 2) {
            drawDraftLines(guiGraphics, panelX + 85, panelY + 120, 35, bgSketchColor);
        } else {
            drawHexagon(guiGraphics, panelX + 85, panelY + 120, 20, bgSketchColor, true);
        }

        // CUSTOM MINIMALIST CARD PANEL FRAME DRAWN WITH ONLY THIN RULES (NO THICK BACKGROUND DISPLAYS)
        int cardBorderColor = 0x221D3567; 
        // Draw elegant light border lines of the preview window
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + 1, cardBorderColor);
        guiGraphics.m_280509_(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, cardBorderColor);
        guiGraphics.m_280509_(panelX, panelY, panelX + 1, panelY + panelHeight, cardBorderColor);
        guiGraphics.m_280509_(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + panelHeight, cardBorderColor);

        // ITEM PREVIEW WITH BRACKET-FOCUS CORNERS
        int centerX = panelX + panelWidth / 2;
        // The brackets form a 32-pixel square around (panelX + 85, panelY + 22), which covers
        // exactly panelX + 69 to + 101 and panelY + 6 to + 38. That is the area of the 2x item,
        // since (171 - 32) / 2 = 69.
        int centerY = panelY + 22;
        int radius = 16; // Focus bracket radius

        // Red ink focus brackets
        int focusColor = 0xFF9E1B1B;
        guiGraphics.m_280509_(centerX - radius, centerY - radius, centerX - radius + 4, centerY - radius + 1, focusColor); // Top Left
        guiGraphics.m_280509_(centerX - radius, centerY - radius, centerX - radius + 1, centerY - radius + 4, focusColor);
        
        guiGraphics.m_280509_(centerX + radius - 4, centerY - radius, centerX + radius, centerY - radius + 1, focusColor); // Top Right
        guiGraphics.m_280509_(centerX + radius - 1, centerY - radius, centerX + radius, centerY - radius + 4, focusColor);

        guiGraphics.m_280509_(centerX - radius, centerY + radius - 1, centerX - radius + 4, centerY + radius, focusColor); // Bottom Left
        guiGraphics.m_280509_(centerX - radius, centerY + radius - 4, centerX - radius + 1, centerY + radius, focusColor);

        guiGraphics.m_280509_(centerX + radius - 4, centerY + radius - 1, centerX + radius, centerY + radius, focusColor); // Bottom Right
        guiGraphics.m_280509_(centerX + radius - 1, centerY + radius - 4, centerX + radius, centerY + radius, focusColor);

        // Draw big item directly on the parchment (Scaled up 2.0x, centered)
        int itemX = panelX + (panelWidth - 32) / 2;
        int itemY = panelY + 6;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(itemX, itemY, 0);
        guiGraphics.m_280168_().m_85841_(2.0f, 2.0f, 1.0f);
        guiGraphics.m_280203_(selectedPreviewItem, 0, 0);
        guiGraphics.m_280168_().m_85849_();

        String nameText = selectedPreviewItem.m_41786_().getString();
        // Centred under the item at panelY + 42 by subtracting half the measured width from the
        // card's horizontal centre.
        guiGraphics.m_280056_(f_96547_, nameText, panelX + panelWidth / 2 - f_96547_.m_92895_(nameText) / 2, panelY + 42, 0xFF111111, false);

        // Descriptive text
        String descKey = "gui.zalsario.encyclopedia.desc." + selectedPreviewItem.m_41720_().m_5524_();
        // The description key ends with the item's m_5524_ string. The text is wrapped to 150
        // pixels, leaving about 10 pixels of margin each side inside the 171-pixel card.
        List<FormattedCharSequence> splitLines = f_96547_.m_92923_(Component.m_237115_(descKey), 150);
        // Only the first three wrapped lines are drawn, 9 pixels apart from panelY + 53, so longer
        // descriptions are cut off silently.
        for (int j = 0; j < Math.min(splitLines.size(), 3); j++) {
            FormattedCharSequence dText = splitLines.get(j);
            guiGraphics.m_280649_(f_96547_, dText, panelX + panelWidth / 2 - f_96547_.m_92724_(dText) / 2, panelY + 53 + (j * 9), 0xFF1D3567, false);
        }

        boolean hasStats = false;
        // This list decides whether stats are drawn and shifts the recipe area down by 32 pixels.
        // The click override keeps an identical copy, so both lists must change together or clicks
        // would hit the wrong slots.
        if (selectedPreviewItem.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get()) ||
            selectedPreviewItem.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
            selectedPreviewItem.m_150930_(ModItems.BLUE_CRYSTAL.get()) ||
            selectedPreviewItem.m_150930_(ModBlocks.UV_LAMP.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModBlocks.DRYING_SHELF.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModBlocks.LAB_TABLE.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModBlocks.BLUE_CRYSTAL_BLOCK.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModBlocks.COCAINE_POWDER.get().m_5456_()) ||
            selectedPreviewItem.m_150930_(ModItems.NICOTINE.get()) ||
            selectedPreviewItem.m_150930_(ModItems.GLYCERIN.get()) ||
            selectedPreviewItem.m_150930_(ModItems.JIJA.get()) ||
            selectedPreviewItem.m_150930_(ModItems.FILLED_POD.get())) {
            hasStats = true;
        }

        // The recipe area starts at panelY + 88, which is y + 114, or y + 146 below the stat bars,
        // which take 32 pixels from their top.
        int craftY = panelY + 88;
        if (hasStats) {
            renderChemicalStats(guiGraphics, panelX + 6, craftY, selectedPreviewItem);
            craftY += 32;
        }

        // Ink color for grids and slot borders
        int inkColor = 0x441D3567;

        // Branches are tried in order: special info, lab table, fermentation barrel, distiller,
        // drying shelf, then the workbench grid. An item matching more than one list uses the
        // first; the click override keeps the same order, with special info last as an exclusion.
        if (isSpecialInfoRecipe(selectedPreviewItem)) {
            guiGraphics.m_280056_(f_96547_, Component.m_237115_("gui.zalsario.encyclopedia.recipe.special_info").getString(), panelX + 6, craftY, 0xFF1D3567, false);
            String[] lines = getSpecialInfo(selectedPreviewItem);
            // Each entry of getSpecialInfo is one line at 9-pixel spacing from craftY + 12, so the
            // seven lines for the badge reach craftY + 66.
            for (int i = 0; i < lines.length; i++) {
                guiGraphics.m_280056_(f_96547_, lines[i], panelX + 6, craftY + 12 + (i * 9), 0xFF1D3567, false);
            }
        } else if (isLabTableRecipe(selectedPreviewItem)) {
            guiGraphics.m_280056_(f_96547_, Component.m_237115_("gui.zalsario.encyclopedia.recipe.lab_table").getString(), panelX + 6, craftY, 0xFF1D3567, false);
            // Can be null if the lab list and getLabRecipe ever drift apart; every use below
            // checks for null and then draws only the tube outline and empty slots.
            LabRecipeInfo info = getLabRecipe(selectedPreviewItem);

            int rx = panelX + 10;
            int ry = craftY + 12;

            // Fluid tube visual
            guiGraphics.m_280509_(rx + 4, ry, rx + 16, ry + 48, 0x06000000); // bg
            guiGraphics.m_280509_(rx + 4, ry, rx + 16, ry + 1, inkColor);
            guiGraphics.m_280509_(rx + 4, ry + 47, rx + 16, ry + 48, inkColor);
            guiGraphics.m_280509_(rx + 4, ry, rx + 5, ry + 48, inkColor);
            guiGraphics.m_280509_(rx + 15, ry, rx + 16, ry + 48, inkColor);

            if (info != null) {
                long wTime = System.currentTimeMillis();
                // Bobbing surface level (bounces 3.0 pixels height with slow sine sway)
                int baseFluidHeight = 32;
                // Sways by up to 1.5 pixels over a period of about 6.3 seconds. After the int cast
                // the level runs from 30 to 33 pixels above the tube bottom.
                double slowOscillation = Math.sin(wTime / 1000.0) * 1.5;
                int currentFluidHeight = (int)(baseFluidHeight + slowOscillation);
                
                int fillBottomY = ry + 47;
                int fillTopY = fillBottomY - currentFluidHeight;
                
                // High-fidelity column sine wave gloss surface
                for (int tx = rx + 5; tx < rx + 15; tx++) {
                    // Each one-pixel column has its own sine phase, shifted by 0.9 per column and
                    // moving with time, so the surface ripples by up to 1 pixel above or below the
                    // level.
                    int waveHeight = (int)(Math.sin((wTime / 120.0) + tx * 0.9) * 1.5);
                    int colTopY = fillTopY + waveHeight;
                    // Clamping keeps each column's top inside the tube, so a ripple can never
                    // paint above the top border or make an inverted box below the bottom.
                    if (colTopY < ry + 1) colTopY = ry + 1;
                    if (colTopY > fillBottomY) colTopY = fillBottomY;
                    
                    guiGraphics.m_280509_(tx, colTopY, tx + 1, fillBottomY, info.fluidColor);
                    int highlightColor = (info.fluidColor & 0x00FFFFFF) | 0x66000000 | 0x66FFFFFF;
                    guiGraphics.m_280509_(tx, colTopY, tx + 1, colTopY + 1, highlightColor);
                }
                
                // Twinkling alchemical bubbles
                int[] bubbleOffsets = {0, 15, 30};
                int[] bubbleXOffsets = {2, 5, 7};
                
                for (int b = 0; b < 3; b++) {
                    // The count repeats every 35 steps of 15 ms, or 525 ms, and the offsets 0, 15
                    // and 30 stagger the three bubbles along that cycle. For example at wTime / 15
                    // = 100 the bubbles are 30, 10 and 25 pixels above the bottom.
                    int progressY = (int)(((wTime / 15) + bubbleOffsets[b]) % 35);
                    int bubbleY = fillBottomY - 2 - progressY;
                    
                    // Make sure the bubble doesn't float outside or through the bobbing water surface
                    int waveAtBubbleX = fillTopY + (int)(Math.sin((wTime / 120.0) + (rx + 5 + bubbleXOffsets[b]) * 0.9) * 1.5);
                    // A bubble is drawn only below the rippling surface at its own column and
                    // above the bottom pixel, so a bubble that has passed the surface disappears
                    // until its count wraps.
                    if (bubbleY > waveAtBubbleX + 1 && bubbleY < fillBottomY - 1) {
                        int bubbleColor = 0xAAFFFFFF;
                        guiGraphics.m_280509_(rx + 5 + bubbleXOffsets[b], bubbleY, rx + 5 + bubbleXOffsets[b] + 1, bubbleY + 1, bubbleColor);
                    }
                }
            }

            // Slot 0: Fluid source helper (Top 1)
            int s0X = rx + 24;
            int s0Y = ry;
            // Slot positions are rx + 24 at the top left, rx + 60 at the top right and rx + 60, 26
            // lower, at the bottom; the click override tests these same boxes.
            drawSlot(guiGraphics, s0X, s0Y);
            if (info != null && !info.slot0.m_41619_()) {
                guiGraphics.m_280203_(info.slot0, s0X + 2, s0Y + 2);
                if (mouseX >= s0X && mouseX < s0X + 20 && mouseY >= s0Y && mouseY < s0Y + 20) hovered = info.slot0;
            }

            // Slot 1: Member A (Top 2)
            int s1X = rx + 60;
            int s1Y = ry;
            drawSlot(guiGraphics, s1X, s1Y);
            if (info != null && !info.slot1.m_41619_()) {
                guiGraphics.m_280203_(info.slot1, s1X + 2, s1Y + 2);
                if (mouseX >= s1X && mouseX < s1X + 20 && mouseY >= s1Y && mouseY < s1Y + 20) hovered = info.slot1;
            }

            // Slot 2: Member B (Bottom)
            int s2X = rx + 60;
            int s2Y = ry + 26;
            drawSlot(guiGraphics, s2X, s2Y);
            if (info != null && !info.slot2.m_41619_()) {
                guiGraphics.m_280203_(info.slot2, s2X + 2, s2Y + 2);
                if (mouseX >= s2X && mouseX < s2X + 20 && mouseY >= s2Y && mouseY < s2Y + 20) hovered = info.slot2;
            }

            guiGraphics.m_280056_(f_96547_, "->", rx + 88, ry + 19, 0xFF9E1B1B, false);

            // Slot 3: Result
            int s3X = rx + 112;
            int s3Y = ry + 11;
            guiGraphics.m_280509_(s3X, s3Y, s3X + 24, s3Y + 24, 0x06000000);
            guiGraphics.m_280509_(s3X, s3Y, s3X + 24, s3Y + 1, inkColor);
            guiGraphics.m_280509_(s3X, s3Y + 23, s3X + 24, s3Y + 24, inkColor);
            guiGraphics.m_280509_(s3X, s3Y, s3X + 1, s3Y + 24, inkColor);
            guiGraphics.m_280509_(s3X + 23, s3Y, s3X + 24, s3Y + 24, inkColor);
            // The result box shows the preview item itself rather than the info's slot3, so it
            // matches the article even when info is null.
            guiGraphics.m_280203_(this.selectedPreviewItem, s3X + 4, s3Y + 4);
        } else if (isFermentationBarrelRecipe(selectedPreviewItem)) {
            // Uses the barrel's block name key plus a colon rather than a recipe heading key;
            // getRecipeTypeLabel builds the same text.
            guiGraphics.m_280056_(f_96547_, Component.m_237115_("block.zalsario.fermentation_barrel").getString() + ":", panelX + 6, craftY, 0xFF1D3567, false);
            FermentationRecipeInfo info = getFermentationRecipe(selectedPreviewItem);
            
            int rx = panelX + 10;
            int ry = craftY + 14;

            // Draw 3 compact side-by-side horizontal slots
            // Slot 0: Yeast
            int s0X = rx;
            // Three 20-pixel slots sit 22 pixels apart at rx, rx + 22 and rx + 44, 4 pixels lower
            // than the 24-pixel result box at rx + 90 so their centres line up.
            int s0Y = ry + 4;
            drawSlot(guiGraphics, s0X, s0Y);
            if (info != null && !info.yeast.m_41619_()) {
                guiGraphics.m_280203_(info.yeast, s0X + 2, s0Y + 2);
                if (mouseX >= s0X && mouseX < s0X + 20 && mouseY >= s0Y && mouseY < s0Y + 20) hovered = info.yeast;
            }

            // Slot 1: Water
            int s1X = rx + 22;
            int s1Y = ry + 4;
            drawSlot(guiGraphics, s1X, s1Y);
            if (info != null && !info.water.m_41619_()) {
                guiGraphics.m_280203_(info.water, s1X + 2, s1Y + 2);
                if (mouseX >= s1X && mouseX < s1X + 20 && mouseY >= s1Y && mouseY < s1Y + 20) hovered = info.water;
            }

            // Slot 2: Primary Ingredient
            int s2X = rx + 44;
            int s2Y = ry + 4;
            drawSlot(guiGraphics, s2X, s2Y);
            if (info != null && !info.ingredient.m_41619_()) {
                guiGraphics.m_280203_(info.ingredient, s2X + 2, s2Y + 2);
                if (mouseX >= s2X && mouseX < s2X + 20 && mouseY >= s2Y && mouseY < s2Y + 20) hovered = info.ingredient;
            }

            guiGraphics.m_280056_(f_96547_, "->", rx + 70, ry + 10, 0xFF9E1B1B, false);

            // Slot 3: Result
            int sOutX = rx + 90;
            int sOutY = ry;
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 24, 0x06000000);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 1, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY + 23, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 1, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX + 23, sOutY, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280203_(this.selectedPreviewItem, sOutX + 4, sOutY + 4);
        } else if (isDistillerRecipe(selectedPreviewItem)) {
            guiGraphics.m_280056_(f_96547_, Component.m_237115_("block.zalsario.distiller").getString() + ":", panelX + 6, craftY, 0xFF1D3567, false);
            // One input slot and a result box; the input comes from getDistillerInput and is
            // skipped when m_41619_ is true for it, while the box is always drawn.
            ItemStack distIn = getDistillerInput(selectedPreviewItem);
            
            int rx = panelX + 24;
            int ry = craftY + 14;

            int sInX = rx;
            int sInY = ry + 4;
            drawSlot(guiGraphics, sInX, sInY);
            if (!distIn.m_41619_()) {
                guiGraphics.m_280203_(distIn, sInX + 2, sInY + 2);
                if (mouseX >= sInX && mouseX < sInX + 20 && mouseY >= sInY && mouseY < sInY + 20) hovered = distIn;
            }

            guiGraphics.m_280056_(f_96547_, "->", rx + 32, ry + 10, 0xFF9E1B1B, false);

            int sOutX = rx + 52;
            int sOutY = ry;
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 24, 0x06000000);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 1, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY + 23, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 1, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX + 23, sOutY, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280203_(this.selectedPreviewItem, sOutX + 4, sOutY + 4);
        } else if (isDryingShelfRecipe(selectedPreviewItem)) {
            guiGraphics.m_280056_(f_96547_, Component.m_237115_("gui.zalsario.encyclopedia.recipe.drying_shelf").getString(), panelX + 6, craftY, 0xFF1D3567, false);
            int rx = panelX + 16;
            int ry = craftY + 14;

            // Slot 0: Moist Input
            int sInX = rx;
            int sInY = ry + 4;
            drawSlot(guiGraphics, sInX, sInY);
            // The input is looked up after the slot frame is drawn, so the frame appears even for
            // a result with no drying input.
            ItemStack dryIn = getDryingInput(selectedPreviewItem);
            if (!dryIn.m_41619_()) {
                guiGraphics.m_280203_(dryIn, sInX + 2, sInY + 2);
                if (mouseX >= sInX && mouseX < sInX + 20 && mouseY >= sInY && mouseY < sInY + 20) hovered = dryIn;
            }

            guiGraphics.m_280056_(f_96547_, "->", rx + 32, ry + 10, 0xFF9E1B1B, false);

            // Slot 1: Result
            int sOutX = rx + 52;
            int sOutY = ry;
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 24, 0x06000000);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 24, sOutY + 1, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY + 23, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX, sOutY, sOutX + 1, sOutY + 24, inkColor);
            guiGraphics.m_280509_(sOutX + 23, sOutY, sOutX + 24, sOutY + 24, inkColor);
            guiGraphics.m_280203_(this.selectedPreviewItem, sOutX + 4, sOutY + 4);
        } else {
            // Anything not matched above falls through to the 3x3 grid, but the heading and grid
            // are drawn only if at least one of the nine cells holds an item. An article with no
            // listed ingredients gets no recipe area at all.
            ItemStack[] ingredients = getRecipeIngredients(selectedPreviewItem);
            boolean hasRecipe = false;
            for (ItemStack ing : ingredients) {
                if (!ing.m_41619_()) {
                    hasRecipe = true;
                    break;
                }
            }

            if (hasRecipe) {
                guiGraphics.m_280056_(f_96547_, Component.m_237115_("gui.zalsario.encyclopedia.recipe.workbench").getString(), panelX + 6, craftY, 0xFF1D3567, false);

                int rx = panelX + 12;
                int ry = craftY + 12;

                // Visual 3x3 grid of ingredient slots (ruled papers)
                for (int r = 0; r < 3; r++) {
                    for (int c = 0; c < 3; c++) {
                        // Cells are 20 pixels wide at a 21-pixel pitch, and index r * 3 + c runs
                        // row by row: index 4 is the centre cell at (rx + 21, ry + 21).
                        int slotX = rx + c * 21;
                        int slotY = ry + r * 21;

                        drawSlot(guiGraphics, slotX, slotY);

                        // Draw item
                        ItemStack ing = ingredients[r * 3 + c];
                        if (!ing.m_41619_()) {
                            guiGraphics.m_280203_(ing, slotX + 2, slotY + 2);
                            if (mouseX >= slotX && mouseX < slotX + 20 && mouseY >= slotY && mouseY < slotY + 20) {
                                hovered = ing;
                            }
                        }
                    }
                }

                guiGraphics.m_280056_(f_96547_, "->", rx + 72, ry + 22, 0xFF9E1B1B, false);

                // Result slot
                int resX = rx + 92;
                // The result box is placed 16 pixels down so its 24-pixel height is roughly
                // centred on the 62-pixel grid.
                int resY = ry + 16;
                guiGraphics.m_280509_(resX, resY, resX + 24, resY + 24, 0x06000000);
                guiGraphics.m_280509_(resX, resY, resX + 24, resY + 1, inkColor);
                guiGraphics.m_280509_(resX, resY + 23, resX + 24, resY + 24, inkColor);
                guiGraphics.m_280509_(resX, resY, resX + 1, resY + 24, inkColor);
                guiGraphics.m_280509_(resX + 23, resY, resX + 24, resY + 24, inkColor);
                guiGraphics.m_280203_(this.selectedPreviewItem, resX + 4, resY + 4);
            }
        }

        return hovered;
    }

    /**
     * Draws a title, 18 translated lines and a footer. Each line drops six specific formatting
     * codes and is then drawn in one blue with a §1 prefix. Keys run from line1 to line18, so a
     * missing key shows its raw key text.
     */
    private void renderInfoTab(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280056_(f_96547_, "§0§l" + Component.m_237115_("gui.zalsario.encyclopedia.info.title").getString() + "§r", x + 24, y + 12, 0xFF111111, false);

        int textY = y + 26;
        for (int i = 0; i < 18; i++) {
            String line = Component.m_237115_("gui.zalsario.encyclopedia.info.line" + (i + 1)).getString();
            // Remove color codes since we set sketch color dynamically
            String cleanLine = line.replace("§4", "").replace("§r", "").replace("§e", "").replace("§c", "").replace("§8", "").replace("§2", "");
            
            // Only the last line gets the cursor, which is appended after the formatting codes
            // have been stripped.
            if (i == 17) {
                // Blinking terminal cursor instruction
                long time = System.currentTimeMillis();
                // Integer division by 400 flips the parity every 400 ms, so the cursor shows for
                // 400 ms and hides for 400 ms.
                if ((time / 400) % 2 == 0) {
                    cleanLine += " _";
                }
            }
            // Lines are 10 pixels apart from y + 26, so the eighteenth is at y + 196; the footer
            // at textY + 184 sits 4 pixels below the last line's slot.
            guiGraphics.m_280056_(f_96547_, "§1" + cleanLine + "§r", x + 24, textY + (i * 10), 0xFF1D3567, false);
        }

        // Footer signature note
        guiGraphics.m_280056_(f_96547_, "§0" + Component.m_237115_("gui.zalsario.encyclopedia.info.footer").getString() + "§r", x + 24, textY + 180 + 4, 0xFF111111, false);
    }

    /**
     * Draws a labelled card: an outer frame ending 15 pixels above the bottom, an inner frame
     * inset by 4, and a label plate spanning the last 13 pixels plus one. Red when hovered and dim
     * blue otherwise.
     */
    private void drawButtonFrame(GuiGraphics guiGraphics, int cx, int cy, int cardW, int cardH, String label, boolean hovered) {
        int inkColor = hovered ? 0xFF9E1B1B : 0x661D3567; // Red or dim blue border
        // Top side
        guiGraphics.m_280509_(cx, cy, cx + cardW, cy + 1, inkColor);
        // Bottom side (above label texts)
        guiGraphics.m_280509_(cx, cy + cardH - 16, cx + cardW, cy + cardH - 15, inkColor);
        // Left side
        guiGraphics.m_280509_(cx, cy, cx + 1, cy + cardH - 15, inkColor);
        // Right side
        guiGraphics.m_280509_(cx + cardW - 1, cy, cx + cardW, cy + cardH - 15, inkColor);

        // Subtle double-border for extra elegance
        guiGraphics.m_280509_(cx + 4, cy + 4, cx + cardW - 4, cy + 5, inkColor);
        guiGraphics.m_280509_(cx + 4, cy + cardH - 20, cx + cardW - 4, cy + cardH - 19, inkColor);
        guiGraphics.m_280509_(cx + 4, cy + 4, cx + 5, cy + cardH - 19, inkColor);
        guiGraphics.m_280509_(cx + cardW - 5, cy + 4, cx + cardW - 4, cy + cardH - 19, inkColor);

        // Button Label Plate / Ink tab drawn directly at the bottom edge
        guiGraphics.m_280509_(cx, cy + cardH - 13, cx + cardW, cy + cardH - 12, inkColor);
        guiGraphics.m_280509_(cx, cy + cardH, cx + cardW, cy + cardH + 1, inkColor);
        guiGraphics.m_280509_(cx, cy + cardH - 13, cx + 1, cy + cardH + 1, inkColor);
        guiGraphics.m_280509_(cx + cardW - 1, cy + cardH - 13, cx + cardW, cy + cardH + 1, inkColor);

        String lText = "§0" + label + "§r";
        // Centres the label using the width of the string with its formatting prefix and suffix
        // included.
        guiGraphics.m_280056_(f_96547_, lText, cx + cardW / 2 - f_96547_.m_92895_(lText) / 2, cy + cardH - 10, 0xFF111111, false);
    }

    /**
     * A 20x20 slot with a one-pixel border. Callers draw a 16-pixel item at +2, which leaves a
     * 1-pixel gap inside the border on each side.
     */
    private void drawSlot(GuiGraphics guiGraphics, int slotX, int slotY) {
        int inkColor = 0x441D3567; // Sketch Ink (dim blue)
        // Draw modern light paper slot template
        guiGraphics.m_280509_(slotX, slotY, slotX + 20, slotY + 20, 0x06000000); // Very soft background translucent
        guiGraphics.m_280509_(slotX, slotY, slotX + 20, slotY + 1, inkColor); // Top border
        guiGraphics.m_280509_(slotX, slotY + 19, slotX + 20, slotY + 20, inkColor); // Bottom border
        guiGraphics.m_280509_(slotX, slotY, slotX + 1, slotY + 20, inkColor); // Left border
        guiGraphics.m_280509_(slotX + 19, slotY, slotX + 20, slotY + 20, inkColor); // Right border
    }

    /**
     * Lists the same nine results that getLabRecipe handles, so every match here gets a non-null
     * LabRecipeInfo; adding a result here without a branch there leaves an empty layout.
     */
    private boolean isLabTableRecipe(ItemStack stack) {
        return stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL_INJECTOR.get()) ||
               stack.m_150930_(ModItems.COCA_TEA.get()) ||
               stack.m_150930_(ModItems.LYSERGIC_ACID.get()) ||
               stack.m_150930_(ModItems.COCA_EXTRACT.get()) ||
               stack.m_150930_(ModItems.NICOTINE.get()) ||
               stack.m_150930_(ModItems.JIJA.get()) ||
               stack.m_150930_(ModItems.FILLED_POD.get()) ||
               stack.m_150930_(ModItems.LSD_BLOTTER.get());
    }

    /**
     * Matches exactly the five results getDryingInput maps to an input.
     */
    private boolean isDryingShelfRecipe(ItemStack stack) {
        return stack.m_150930_(ModItems.DRIED_CANNABIS_BUD.get()) ||
               stack.m_150930_(ModItems.DRIED_COCA_LEAF.get()) ||
               stack.m_150930_(ModItems.COCA_PASTE.get()) ||
               stack.m_150930_(ModItems.COCAINE.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL.get());
    }

    /**
     * Matches the ten items that have their own branch in getSpecialInfo; any other item reaching
     * that method gets the single "No Info" line.
     */
    private boolean isSpecialInfoRecipe(ItemStack stack) {
        return stack.m_150930_(ModItems.CANNABIS_SEEDS.get()) ||
               stack.m_150930_(ModItems.CANNABIS_BUD.get()) ||
               stack.m_150930_(ModItems.COCA_SEEDS.get()) ||
               stack.m_150930_(ModItems.COCA_LEAF.get()) ||
               stack.m_150930_(ModItems.MAGIC_MUSHROOM.get()) ||
               stack.m_150930_(ModItems.ERGOT.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get()) ||
               stack.m_150930_(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_()) ||
               stack.m_150930_(ModItems.DEA_BADGE.get()) ||
               stack.m_150930_(ModItems.POLICE_BATON.get());
    }

    /**
     * Lists the same thirteen results that getFermentationRecipe maps to an ingredient, including
     * several mashes that are not category articles.
     */
    private boolean isFermentationBarrelRecipe(ItemStack stack) {
        return stack.m_150930_(ModItems.BEER.get()) ||
               stack.m_150930_(ModItems.WINE.get()) ||
               stack.m_150930_(ModItems.MASH.get()) ||
               stack.m_150930_(ModItems.CIDER.get()) ||
               stack.m_150930_(ModItems.POTATO_MASH.get()) ||
               stack.m_150930_(ModItems.CANE_MASH.get()) ||
               stack.m_150930_(ModItems.HERBAL_MASH.get()) ||
               stack.m_150930_(ModItems.MEAD.get()) ||
               stack.m_150930_(ModItems.RICE_MASH.get()) ||
               stack.m_150930_(ModItems.CACTUS_MASH.get()) ||
               stack.m_150930_(ModItems.WHISKEY_MASH.get()) ||
               stack.m_150930_(ModItems.GLOW_LIQUEUR.get()) ||
               stack.m_150930_(ModItems.MUSHROOM_MASH.get());
    }

    /**
     * Lists the same eight results that getDistillerInput maps to a mash.
     */
    private boolean isDistillerRecipe(ItemStack stack) {
        return stack.m_150930_(ModItems.MOONSHINE.get()) ||
               stack.m_150930_(ModItems.VODKA.get()) ||
               stack.m_150930_(ModItems.RUM.get()) ||
               stack.m_150930_(ModItems.ABSINTHE.get()) ||
               stack.m_150930_(ModItems.SAKE.get()) ||
               stack.m_150930_(ModItems.TEQUILA.get()) ||
               stack.m_150930_(ModItems.WHISKEY.get()) ||
               stack.m_150930_(ModItems.PSILOCYBIN_EXTRACT.get());
    }

    /**
     * Carries a fluid key and colour for the tube and four slot stacks. The renderer and click
     * override read fluidColor and slot0 to slot2, and take the result from the preview stack.
     */
    private static class LabRecipeInfo {
        final String fluidKey;
        final int fluidColor;
        final ItemStack slot0;
        final ItemStack slot1;
        final ItemStack slot2;
        final ItemStack slot3;
        LabRecipeInfo(String fluidKey, int fluidColor, ItemStack slot0, ItemStack slot1, ItemStack slot2, ItemStack slot3) {
            this.fluidKey = fluidKey;
            this.fluidColor = fluidColor;
            this.slot0 = slot0;
            this.slot1 = slot1;
            this.slot2 = slot2;
            this.slot3 = slot3;
        }
    }

    /**
     * Builds new stacks on each call, which happens every frame while a lab article is shown. The
     * first five branches share the same first slot, a waterBottle stack set through PotionUtils,
     * and differ only in the second and third slots. Returns null for any other item.
     */
    private LabRecipeInfo getLabRecipe(ItemStack result) {
        if (result.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            return new LabRecipeInfo("water", 0xCC00A2FF, waterBottle, new ItemStack(ModItems.BLUE_CRYSTAL_SHARD.get()), new ItemStack(Items.f_42590_), result);
        }
        if (result.m_150930_(ModItems.COCA_TEA.get())) {
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            return new LabRecipeInfo("water", 0xCC00A2FF, waterBottle, new ItemStack(ModItems.DRIED_COCA_LEAF.get()), new ItemStack(Items.f_42590_), result);
        }
        if (result.m_150930_(ModItems.LYSERGIC_ACID.get())) {
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            return new LabRecipeInfo("water", 0xCC00A2FF, waterBottle, new ItemStack(ModItems.ERGOT.get()), new ItemStack(Items.f_42590_), result);
        }
        if (result.m_150930_(ModItems.COCA_EXTRACT.get())) {
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            return new LabRecipeInfo("water", 0xCC00A2FF, waterBottle, new ItemStack(ModItems.COCA_LEAF.get()), new ItemStack(Items.f_42399_), result);
        }
        if (result.m_150930_(ModItems.NICOTINE.get())) {
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            return new LabRecipeInfo("water", 0xCC00A2FF, waterBottle, new ItemStack(ModItems.CANNABIS_BUD.get()), new ItemStack(Items.f_42590_), result);
        }
        if (result.m_150930_(ModItems.BLUE_CRYSTAL_INJECTOR.get())) {
            // Three recipes leave slot1 as f_41583_, so no item is drawn there and a click on it
            // finds nothing to jump to.
            return new LabRecipeInfo("blue_crystal", 0xCC00E5FF, new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get()), ItemStack.f_41583_, new ItemStack(ModItems.CHEMICAL_INJECTOR.get()), result);
        }
        if (result.m_150930_(ModItems.LSD_BLOTTER.get())) {
            return new LabRecipeInfo("lysergic_acid", 0xCCE500E5, new ItemStack(ModItems.LYSERGIC_ACID.get()), ItemStack.f_41583_, new ItemStack(Items.f_42516_), result);
        }
        if (result.m_150930_(ModItems.JIJA.get())) {
            return new LabRecipeInfo("nicotine", 0xCCB2591A, new ItemStack(ModItems.NICOTINE.get()), new ItemStack(ModItems.GLYCERIN.get()), new ItemStack(ModItems.APPLE_FLAVORING.get()), result);
        }
        if (result.m_150930_(ModItems.FILLED_POD.get())) {
            return new LabRecipeInfo("jija", 0xCCE5B21A, new ItemStack(ModItems.JIJA.get()), ItemStack.f_41583_, new ItemStack(ModItems.POD.get()), result);
        }
        return null;
    }

    /**
     * Three stacks shown in the barrel layout, with yeast left, water middle and ingredient right,
     * regardless of the order of the constructor arguments.
     */
    private static class FermentationRecipeInfo {
        final ItemStack ingredient;
        final ItemStack yeast;
        final ItemStack water;
        FermentationRecipeInfo(ItemStack ingredient, ItemStack yeast, ItemStack water) {
            this.ingredient = ingredient;
            this.yeast = yeast;
            this.water = water;
        }
    }

    /**
     * Never returns null: yeast and water are always filled, and an unmatched result keeps
     * f_41583_ as its ingredient, which the renderer skips.
     */
    private FermentationRecipeInfo getFermentationRecipe(ItemStack result) {
        ItemStack yeast = new ItemStack(ModItems.YEAST.get());
        ItemStack water = new ItemStack(Items.f_42589_);
        PotionUtils.m_43549_(water, Potions.f_43599_);
        
        ItemStack ingredient = ItemStack.f_41583_;
        if (result.m_150930_(ModItems.BEER.get())) ingredient = new ItemStack(ModItems.HOPS.get());
        else if (result.m_150930_(ModItems.WINE.get())) ingredient = new ItemStack(Items.f_42780_);
        else if (result.m_150930_(ModItems.MASH.get())) ingredient = new ItemStack(Items.f_42405_);
        else if (result.m_150930_(ModItems.CIDER.get())) ingredient = new ItemStack(Items.f_42410_);
        else if (result.m_150930_(ModItems.POTATO_MASH.get())) ingredient = new ItemStack(Items.f_42620_);
        else if (result.m_150930_(ModItems.CANE_MASH.get())) ingredient = new ItemStack(Items.f_41909_);
        else if (result.m_150930_(ModItems.HERBAL_MASH.get())) ingredient = new ItemStack(Items.f_42588_);
        else if (result.m_150930_(ModItems.MEAD.get())) ingredient = new ItemStack(Items.f_42787_);
        else if (result.m_150930_(ModItems.RICE_MASH.get())) ingredient = new ItemStack(Items.f_42404_);
        else if (result.m_150930_(ModItems.CACTUS_MASH.get())) ingredient = new ItemStack(Items.f_41982_);
        else if (result.m_150930_(ModItems.WHISKEY_MASH.get())) ingredient = new ItemStack(Items.f_42129_);
        else if (result.m_150930_(ModItems.GLOW_LIQUEUR.get())) ingredient = new ItemStack(Items.f_151079_);
        else if (result.m_150930_(ModItems.MUSHROOM_MASH.get())) ingredient = new ItemStack(ModItems.MAGIC_MUSHROOM.get());

        return new FermentationRecipeInfo(ingredient, yeast, water);
    }

    /**
     * Maps each drying result to its moist input, or f_41583_ for anything else, which leaves the
     * input slot bare.
     */
    private ItemStack getDryingInput(ItemStack result) {
        if (result.m_150930_(ModItems.DRIED_CANNABIS_BUD.get())) return new ItemStack(ModItems.CANNABIS_BUD.get());
        if (result.m_150930_(ModItems.DRIED_COCA_LEAF.get())) return new ItemStack(ModItems.COCA_LEAF.get());
        if (result.m_150930_(ModItems.COCA_PASTE.get())) return new ItemStack(ModItems.COCA_EXTRACT.get());
        if (result.m_150930_(ModItems.COCAINE.get())) return new ItemStack(ModItems.COCAINE_SOLUTION.get());
        if (result.m_150930_(ModItems.BLUE_CRYSTAL.get())) return new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get());
        return ItemStack.f_41583_;
    }

    /**
     * Maps each distilled result to its mash; for example psilocybin extract comes from the
     * mushroom mash. Any other item gets f_41583_.
     */
    private ItemStack getDistillerInput(ItemStack result) {
        if (result.m_150930_(ModItems.MOONSHINE.get())) return new ItemStack(ModItems.MASH.get());
        if (result.m_150930_(ModItems.VODKA.get())) return new ItemStack(ModItems.POTATO_MASH.get());
        if (result.m_150930_(ModItems.RUM.get())) return new ItemStack(ModItems.CANE_MASH.get());
        if (result.m_150930_(ModItems.ABSINTHE.get())) return new ItemStack(ModItems.HERBAL_MASH.get());
        if (result.m_150930_(ModItems.SAKE.get())) return new ItemStack(ModItems.RICE_MASH.get());
        if (result.m_150930_(ModItems.TEQUILA.get())) return new ItemStack(ModItems.CACTUS_MASH.get());
        if (result.m_150930_(ModItems.WHISKEY.get())) return new ItemStack(ModItems.WHISKEY_MASH.get());
        if (result.m_150930_(ModItems.PSILOCYBIN_EXTRACT.get())) return new ItemStack(ModItems.MUSHROOM_MASH.get());
        return ItemStack.f_41583_;
    }

    /**
     * Returns one title plus three to six detail lines, each resolved from its translation key on
     * every call. Line counts differ per item: the coca seeds and ergot have four entries, the
     * badge seven.
     */
    private String[] getSpecialInfo(ItemStack stack) {
        if (stack.m_150930_(ModItems.CANNABIS_SEEDS.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.cannabis.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.cannabis.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.cannabis.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.cannabis.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.cannabis.l4").getString()
            };
        }
        if (stack.m_150930_(ModItems.CANNABIS_BUD.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.bud.cannabis.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.bud.cannabis.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.bud.cannabis.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.bud.cannabis.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.bud.cannabis.l4").getString()
            };
        }
        if (stack.m_150930_(ModItems.COCA_SEEDS.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.coca.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.coca.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.coca.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.seeds.coca.l3").getString()
            };
        }
        if (stack.m_150930_(ModItems.COCA_LEAF.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.leaf.coca.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.leaf.coca.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.leaf.coca.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.leaf.coca.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.leaf.coca.l4").getString()
            };
        }
        if (stack.m_150930_(ModItems.MAGIC_MUSHROOM.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.mushroom.magic.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.mushroom.magic.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.mushroom.magic.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.mushroom.magic.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.mushroom.magic.l4").getString()
            };
        }
        if (stack.m_150930_(ModItems.ERGOT.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.ergot.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ergot.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ergot.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ergot.l3").getString()
            };
        }
        if (stack.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.shard.blue_crystal.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.shard.blue_crystal.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.shard.blue_crystal.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.shard.blue_crystal.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.shard.blue_crystal.l4").getString()
            };
        }
        if (stack.m_150930_(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.ore.blue_crystal.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ore.blue_crystal.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ore.blue_crystal.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ore.blue_crystal.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.ore.blue_crystal.l4").getString()
            };
        }
        if (stack.m_150930_(ModItems.DEA_BADGE.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l4").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l5").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.dea_badge.l6").getString()
            };
        }
        if (stack.m_150930_(ModItems.POLICE_BATON.get())) {
            return new String[]{
                Component.m_237115_("gui.zalsario.encyclopedia.info.police_baton.title").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.police_baton.l1").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.police_baton.l2").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.police_baton.l3").getString(),
                Component.m_237115_("gui.zalsario.encyclopedia.info.police_baton.l4").getString()
            };
        }
        // The literal is not translated, unlike every other line in the panel.
        return new String[]{"No Info"};
    }

    /**
     * Tests lab, drying, barrel, distiller and then special info, which differs from the order
     * used when drawing the detail panel. A listed handful of results are labelled shapeless and
     * everything else shaped, including items with no grid recipe at all.
     */
    private String getRecipeTypeLabel(ItemStack result) {
        if (isLabTableRecipe(result)) return Component.m_237115_("recipe.type.zalsario.lab_table").getString();
        if (isDryingShelfRecipe(result)) return Component.m_237115_("recipe.type.zalsario.drying_shelf").getString();
        if (isFermentationBarrelRecipe(result)) return Component.m_237115_("block.zalsario.fermentation_barrel").getString() + ":";
        if (isDistillerRecipe(result)) return Component.m_237115_("block.zalsario.distiller").getString() + ":";
        if (isSpecialInfoRecipe(result)) return Component.m_237115_("recipe.type.zalsario.special_info").getString();
        if (result.m_150930_(ModItems.JOINT.get()) || 
            result.m_150930_(ModItems.COCAINE_SOLUTION.get()) ||
            result.m_150930_(ModItems.GLYCERIN.get()) ||
            result.m_150930_(ModItems.APPLE_FLAVORING.get()) ||
            result.m_150930_(ModItems.STRAW.get()) ||
            result.m_150930_(ModItems.POWDER_CARD.get()) ||
            result.m_150930_(ModItems.PSYCHEDELIC_STEW.get())) {
            return Component.m_237115_("recipe.type.zalsario.workbench_shapeless").getString();
        }
        return Component.m_237115_("recipe.type.zalsario.workbench_shaped").getString();
    }

    /**
     * Returns nine cells in row-major order: index 0 is the top left, 4 the centre and 8 the
     * bottom right. For the drying shelf, cells 1 and 7 are bars, cell 4 is left as it was, and
     * the other six are iron.
     */
    private ItemStack[] getRecipeIngredients(ItemStack result) {
        ItemStack[] ingredients = new ItemStack[9];
        // Every cell starts as f_41583_, so the array never contains null, and callers can test
        // each cell with m_41619_ before drawing.
        for (int i = 0; i < 9; i++) ingredients[i] = ItemStack.f_41583_;

        if (result.m_150930_(ModItems.JOINT.get())) {
            ingredients[0] = new ItemStack(ModItems.DRIED_CANNABIS_BUD.get());
            ingredients[1] = new ItemStack(Items.f_42516_);
        } else if (result.m_150930_(ModBlocks.DRYING_SHELF.get().m_5456_())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack bars = new ItemStack(Items.f_42025_);
            ingredients[0] = iron;
            ingredients[1] = bars;
            ingredients[2] = iron;
            ingredients[3] = iron;
            ingredients[5] = iron;
            ingredients[6] = iron;
            ingredients[7] = bars;
            ingredients[8] = iron;
        } else if (result.m_150930_(ModItems.COCAINE_SOLUTION.get())) {
            ingredients[0] = new ItemStack(Items.f_42399_);
            ingredients[1] = new ItemStack(ModItems.COCA_PASTE.get());
            ingredients[2] = new ItemStack(Items.f_42451_);
            ingredients[3] = new ItemStack(Items.f_42447_);
        } else if (result.m_150930_(ModBlocks.LAB_TABLE.get().m_5456_())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack glass = new ItemStack(Items.f_41904_);
            ingredients[0] = iron;
            ingredients[1] = iron;
            ingredients[2] = iron;
            ingredients[3] = glass;
            ingredients[5] = iron;
            ingredients[6] = iron;
            ingredients[7] = iron;
            ingredients[8] = iron;
        } else if (result.m_150930_(ModBlocks.UV_LAMP.get().m_5456_())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack glass = new ItemStack(Items.f_41904_);
            ItemStack redstone = new ItemStack(Items.f_42451_);
            ingredients[0] = iron;
            ingredients[1] = iron;
            ingredients[2] = iron;
            ingredients[3] = glass;
            ingredients[4] = redstone;
            ingredients[5] = glass;
            ingredients[6] = glass;
            ingredients[7] = glass;
            ingredients[8] = glass;
        } else if (result.m_150930_(ModItems.CHEMICAL_INJECTOR.get())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack glass = new ItemStack(Items.f_41904_);
            ItemStack redstone = new ItemStack(Items.f_42451_);
            ingredients[0] = iron;
            ingredients[2] = iron;
            ingredients[3] = iron;
            ingredients[4] = glass;
            ingredients[5] = iron;
            ingredients[7] = redstone;
        } else if (result.m_150930_(ModItems.POD.get())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack redstone = new ItemStack(Items.f_42451_);
            ItemStack pane = new ItemStack(Items.f_42027_);
            ingredients[0] = iron;
            ingredients[2] = iron;
            ingredients[3] = iron;
            ingredients[4] = redstone;
            ingredients[5] = iron;
            ingredients[7] = pane;
        } else if (result.m_150930_(ModItems.GLYCERIN.get())) {
            ingredients[0] = new ItemStack(Items.f_42501_);
            ItemStack waterBottle = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(waterBottle, Potions.f_43599_);
            ingredients[1] = waterBottle;
            ingredients[2] = new ItemStack(Items.f_42780_);
        } else if (result.m_150930_(ModBlocks.BLUE_CRYSTAL_BLOCK.get().m_5456_())) {
            ItemStack crystal = new ItemStack(ModItems.BLUE_CRYSTAL.get());
            // The same stack object fills all nine cells, as the shared local stacks do in other
            // branches, so changing one entry in place would change every cell that shares it.
            for (int i = 0; i < 9; i++) {
                ingredients[i] = crystal;
            }
        } else if (result.m_150930_(ModItems.POWDER_CARD.get())) {
            ingredients[0] = new ItemStack(Items.f_42516_);
            ingredients[1] = new ItemStack(Items.f_42749_);
        } else if (result.m_150930_(ModItems.STRAW.get())) {
            ingredients[0] = new ItemStack(Items.f_41911_);
            ingredients[1] = new ItemStack(Items.f_42516_);
        } else if (result.m_150930_(ModItems.APPLE_FLAVORING.get())) {
            ingredients[0] = new ItemStack(Items.f_42410_);
            ingredients[1] = new ItemStack(Items.f_42590_);
        } else if (result.m_150930_(ModBlocks.BOTTLE_RACK.get().m_5456_())) {
            ItemStack stick = new ItemStack(Items.f_42398_);
            ItemStack planks = new ItemStack(Items.f_42647_);
            ingredients[0] = stick;
            ingredients[2] = stick;
            ingredients[3] = planks;
            ingredients[5] = planks;
            ingredients[6] = stick;
            ingredients[8] = stick;
        } else if (result.m_150930_(ModBlocks.TOBACCO_SHREDDER.get().m_5456_())) {
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack bars = new ItemStack(Items.f_42025_);
            ItemStack planks = new ItemStack(Items.f_42647_);
            ingredients[0] = iron;
            ingredients[1] = iron;
            ingredients[2] = iron;
            ingredients[3] = planks;
            ingredients[4] = bars;
            ingredients[5] = planks;
            ingredients[6] = planks;
            ingredients[7] = planks;
            ingredients[8] = planks;
        } else if (result.m_150930_(ModBlocks.FERMENTATION_BARREL.get().m_5456_())) {
            ItemStack planks = new ItemStack(Items.f_42647_);
            ItemStack iron = new ItemStack(Items.f_42416_);
            ItemStack barrel = new ItemStack(Items.f_42768_);
            ingredients[0] = planks;
            ingredients[1] = iron;
            ingredients[2] = planks;
            ingredients[3] = planks;
            ingredients[4] = barrel;
            ingredients[5] = planks;
            ingredients[6] = planks;
            ingredients[7] = iron;
            ingredients[8] = planks;
        } else if (result.m_150930_(ModBlocks.DISTILLER.get().m_5456_())) {
            ItemStack copper = new ItemStack(Items.f_151052_);
            ItemStack bucket = new ItemStack(Items.f_42446_);
            ItemStack furnace = new ItemStack(Items.f_41962_);
            ingredients[0] = copper;
            ingredients[1] = copper;
            ingredients[2] = copper;
            ingredients[3] = copper;
            ingredients[4] = bucket;
            ingredients[5] = copper;
            ingredients[6] = copper;
            ingredients[7] = furnace;
            ingredients[8] = copper;
        } else if (result.m_150930_(ModItems.CIGARETTE_PACK.get())) {
            ItemStack paper = new ItemStack(Items.f_42516_);
            ItemStack redDye = new ItemStack(Items.f_42497_);
            ingredients[0] = paper;
            ingredients[2] = paper;
            ingredients[3] = paper;
            ingredients[4] = redDye;
            ingredients[5] = paper;
            ingredients[6] = paper;
            ingredients[7] = paper;
            ingredients[8] = paper;
        } else if (result.m_150930_(ModItems.CIGARETTE.get())) {
            ItemStack tobacco = new ItemStack(ModItems.SHREDDED_TOBACCO.get());
            ItemStack paper = new ItemStack(Items.f_42516_);
            ingredients[0] = tobacco;
            ingredients[1] = tobacco;
            ingredients[2] = tobacco;
            ingredients[3] = tobacco;
            ingredients[4] = paper;
        } else if (result.m_150930_(ModItems.CUBAN_CIGARETTE.get())) {
            ItemStack tobacco = new ItemStack(ModItems.SHREDDED_TOBACCO.get());
            ItemStack leaf = new ItemStack(ModItems.TOBACCO_LEAF.get());
            ingredients[0] = tobacco;
            ingredients[1] = tobacco;
            ingredients[2] = tobacco;
            ingredients[3] = tobacco;
            ingredients[4] = tobacco;
            ingredients[5] = tobacco;
            ingredients[6] = tobacco;
            ingredients[7] = tobacco;
            ingredients[8] = leaf;
        } else if (result.m_150930_(ModItems.PSYCHEDELIC_STEW.get())) {
            ingredients[0] = new ItemStack(Items.f_42399_);
            ingredients[1] = new ItemStack(Items.f_41953_);
            ingredients[2] = new ItemStack(Items.f_41952_);
            ingredients[3] = new ItemStack(ModItems.MAGIC_MUSHROOM.get());
        } else if (result.m_150930_(ModItems.YEAST.get())) {
            ingredients[0] = new ItemStack(Items.f_42405_);
            ingredients[1] = new ItemStack(Items.f_42501_);
        }

        return ingredients;
    }

    /**
     * Matches by item only, returning true on the first recipeItems entry with the same item, so
     * count and data are ignored.
     */
    private boolean hasRecipe(ItemStack stack) {
        for (ItemStack recipeItem : recipeItems) {
            if (recipeItem.m_150930_(stack.m_41720_())) return true;
        }
        return false;
    }

    /**
     * Plays the f_12490_ sound event at 1.0 through the client instance; every successful
     * navigation click calls it before returning.
     */
    private void playClickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
    }

    /**
     * Searches categories in grid order and each article list from its start, opening the first
     * article whose item matches. For example the mushroom mash at brewing index 18 sets
     * selectedCategory 7, selectedArticleIndex 18 and listPage 1. An item in no category list
     * returns false and leaves the view unchanged.
     */
    private boolean tryJumpToRecipe(ItemStack ingredient) {
        if (ingredient.m_41619_()) return false;
        for (int catIdx = 0; catIdx < categories.size(); catIdx++) {
            List<ItemStack> articles = categories.get(catIdx).articles;
            for (int artIdx = 0; artIdx < articles.size(); artIdx++) {
                if (articles.get(artIdx).m_150930_(ingredient.m_41720_())) {
                    // Found recipe category!
                    currentView = 1;
                    selectedCategory = catIdx;
                    selectedArticleIndex = artIdx;
                    // Integer division puts the article on the page that holds it, so index 18
                    // lands on page 1, row 8.
                    listPage = artIdx / 10;
                    this.selectedPreviewItem = articles.get(artIdx);
                    playClickSound();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles a click in the same frame geometry the render override uses. The close box is
     * checked first, then the current view's controls, then detail-panel slots. Each branch that
     * acts returns true; anything not handled goes to the superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The origin must be computed exactly as in the render override, or every hit box below
        // would be offset from what is drawn.
        int x = (this.f_96543_ - this.imageWidth) / 2;
        int y = (this.f_96544_ - this.imageHeight) / 2;

        // Check close button
        if (mouseX >= x + this.imageWidth - 18 && mouseX < x + this.imageWidth - 6
                && mouseY >= y + 6 && mouseY < y + 18) {
            playClickSound();
            // Returns right after closing, so no other control can act on the same click.
            this.m_7379_(); // Close our GUI
            return true;
        }

        // Repeats the grid layout from the render override: origin (x + 242, y + 56), 45 and 55
        // pixel gaps, and a 32-pixel hit square from cx - 4.
        if (currentView == 0) {
            int startX = x + 242;
            int startY = y + 56;
            int colGap = 45;
            int rowGap = 55;

            for (int i = 0; i < categories.size(); i++) {
                int col = i % 3;
                int row = i / 3;
                int cx = startX + col * colGap;
                int cy = startY + row * rowGap;

                // Hover bounds matching the category icon hover frame
                if (mouseX >= cx - 4 && mouseX < cx + 28 && mouseY >= cy - 4 && mouseY < cy + 28) {
                    currentView = 1;
                    selectedCategory = i;
                    // Opening a category always starts at its first article on page 0, dropping
                    // any earlier selection.
                    selectedArticleIndex = 0;
                    listPage = 0;
                    playClickSound();
                    return true;
                }
            }
        } else if (currentView == 1) {
            // Back button
            int backX = x + 16;
            int backY = y + 14;
            if (mouseX >= backX && mouseX < backX + 16 && mouseY >= backY && mouseY < backY + 16) {
                currentView = 0;
                // Only the page is reset; selectedCategory and selectedArticleIndex keep their
                // values until the next category click overwrites them.
                listPage = 0;
                playClickSound();
                return true;
            }

            // Check Left/Right arrow paging clicks
            List<ItemStack> articles = categories.get(selectedCategory).articles;
            int totalArticles = articles.size();
            // Same page count as the render override, so an arrow is clickable only while it is
            // drawn.
            int maxPages = ((totalArticles - 1) / 10) + 1;
            int pageY = y + 224;
            if (maxPages > 1) {
                if (listPage > 0 && mouseX >= x + 30 && mouseX < x + 46 && mouseY >= pageY && mouseY < pageY + 12) {
                    listPage--;
                    // Turning the page selects that page's first article, so the detail panel
                    // always shows something on the visible page.
                    selectedArticleIndex = listPage * 10;
                    playClickSound();
                    return true;
                }
                if (listPage < maxPages - 1 && mouseX >= x + 130 && mouseX < x + 146 && mouseY >= pageY && mouseY < pageY + 12) {
                    listPage++;
                    selectedArticleIndex = listPage * 10;
                    playClickSound();
                    return true;
                }
            }

            // Item row selection
            int startIndex = listPage * 10;
            int endIndex = Math.min(startIndex + 10, totalArticles);
            int listStartY = y + 38;
            int rowH = 18;

            // Walks only the rows visible on the current page, with the same 18-pixel pitch and
            // 160x16 hit box as the render override.
            for (int i = startIndex; i < endIndex; i++) {
                int displayIndex = i - startIndex;
                int rowY = listStartY + displayIndex * rowH;

                if (mouseX >= x + 16 && mouseX < x + 176 && mouseY >= rowY && mouseY < rowY + 16) {
                    selectedArticleIndex = i;
                    playClickSound();
                    return true;
                }
            }

            // Recipe slots click jump listener
            if (selectedArticleIndex >= 0 && selectedArticleIndex < articles.size()) {
                // Rebuilds the detail layout for the selected article to find which ingredient
                // slot, if any, was clicked, then jumps to that ingredient's article. Special-info
                // articles have no clickable slots.
                ItemStack activeArticle = articles.get(selectedArticleIndex);
                boolean hasStats = false;
                if (activeArticle.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get()) ||
                    activeArticle.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
                    activeArticle.m_150930_(ModItems.BLUE_CRYSTAL.get()) ||
                    activeArticle.m_150930_(ModBlocks.UV_LAMP.get().m_5456_()) ||
                    activeArticle.m_150930_(ModBlocks.DRYING_SHELF.get().m_5456_()) ||
                    activeArticle.m_150930_(ModBlocks.LAB_TABLE.get().m_5456_()) ||
                    activeArticle.m_150930_(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_()) ||
                    activeArticle.m_150930_(ModBlocks.BLUE_CRYSTAL_BLOCK.get().m_5456_()) ||
                    activeArticle.m_150930_(ModBlocks.COCAINE_POWDER.get().m_5456_()) ||
                    activeArticle.m_150930_(ModItems.NICOTINE.get()) ||
                    activeArticle.m_150930_(ModItems.GLYCERIN.get()) ||
                    activeArticle.m_150930_(ModItems.JIJA.get()) ||
                    activeArticle.m_150930_(ModItems.FILLED_POD.get())) {
                    hasStats = true;
                }

                int panelX = x + 205;
                int panelY = y + 26;
                // Must equal the render override's craftY: y + 114, or y + 146 for articles with
                // stats.
                int craftY = panelY + 88;
                if (hasStats) {
                    craftY += 32;
                }

                if (isLabTableRecipe(activeArticle)) {
                    LabRecipeInfo info = getLabRecipe(activeArticle);
                    if (info != null) {
                        int rx = panelX + 10;
                        int ry = craftY + 12;

                        // Slot 0 top
                        int s0X = rx + 24;
                        int s0Y = ry;
                        if (mouseX >= s0X && mouseX < s0X + 20 && mouseY >= s0Y && mouseY < s0Y + 20) {
                            // A failed jump does not return, so the click falls through to the
                            // next slot test and finally to the superclass.
                            if (tryJumpToRecipe(info.slot0)) return true;
                        }
                        // Slot 1 top 2
                        int s1X = rx + 60;
                        int s1Y = ry;
                        if (mouseX >= s1X && mouseX < s1X + 20 && mouseY >= s1Y && mouseY < s1Y + 20) {
                            if (tryJumpToRecipe(info.slot1)) return true;
                        }
                        // Slot 2 bottom
                        int s2X = rx + 60;
                        int s2Y = ry + 26;
                        if (mouseX >= s2X && mouseX < s2X + 20 && mouseY >= s2Y && mouseY < s2Y + 20) {
                            if (tryJumpToRecipe(info.slot2)) return true;
                        }
                    }
                } else if (isFermentationBarrelRecipe(activeArticle)) {
                    FermentationRecipeInfo info = getFermentationRecipe(activeArticle);
                    // getFermentationRecipe never returns null, so this test always passes; slot
                    // positions match the three 22-pixel-spaced slots drawn for the barrel.
                    if (info != null) {
                        int rx = panelX + 10;
                        int ry = craftY + 14;

                        // Slot 0: Yeast
                        int s0X = rx;
                        int s0Y = ry + 4;
                        if (mouseX >= s0X && mouseX < s0X + 20 && mouseY >= s0Y && mouseY < s0Y + 20) {
                            if (tryJumpToRecipe(info.yeast)) return true;
                        }

                        // Slot 1: Water
                        int s1X = rx + 22;
                        int s1Y = ry + 4;
                        if (mouseX >= s1X && mouseX < s1X + 20 && mouseY >= s1Y && mouseY < s1Y + 20) {
                            if (tryJumpToRecipe(info.water)) return true;
                        }

                        // Slot 2: Primary Ingredient
                        int s2X = rx + 44;
                        int s2Y = ry + 4;
                        if (mouseX >= s2X && mouseX < s2X + 20 && mouseY >= s2Y && mouseY < s2Y + 20) {
                            if (tryJumpToRecipe(info.ingredient)) return true;
                        }
                    }
                } else if (isDistillerRecipe(activeArticle)) {
                    // Only the input slot is tested; a click on the result box is not handled
                    // here.
                    int rx = panelX + 24;
                    int ry = craftY + 14;
                    int sInX = rx;
                    int sInY = ry + 4;
                    if (mouseX >= sInX && mouseX < sInX + 20 && mouseY >= sInY && mouseY < sInY + 20) {
                        ItemStack distIn = getDistillerInput(activeArticle);
                        if (tryJumpToRecipe(distIn)) return true;
                    }
                } else if (isDryingShelfRecipe(activeArticle)) {
                    int rx = panelX + 16;
                    int ry = craftY + 14;
                    int sInX = rx;
                    int sInY = ry + 4;
                    if (mouseX >= sInX && mouseX < sInX + 20 && mouseY >= sInY && mouseY < sInY + 20) {
                        ItemStack dryIn = getDryingInput(activeArticle);
                        if (tryJumpToRecipe(dryIn)) return true;
                    }
                } else if (!isSpecialInfoRecipe(activeArticle)) {
                    // Tests all nine cells even when the grid was not drawn because every cell
                    // holds f_41583_; such clicks reach tryJumpToRecipe, which returns false for
                    // them.
                    ItemStack[] ingredients = getRecipeIngredients(activeArticle);
                    int rx = panelX + 12;
                    int ry = craftY + 12;
                    for (int r = 0; r < 3; r++) {
                        for (int c = 0; c < 3; c++) {
                            int slotX = rx + c * 21;
                            int slotY = ry + r * 21;
                            // Cell bounds use the same 21-pixel pitch and 20-pixel size as the
                            // drawn grid, so the gap between cells hits no slot.
                            if (mouseX >= slotX && mouseX < slotX + 20 && mouseY >= slotY && mouseY < slotY + 20) {
                                ItemStack ing = ingredients[r * 3 + c];
                                if (tryJumpToRecipe(ing)) return true;
                            }
                        }
                    }
                }
            }
        }

        // Reached when no control was hit, including clicks in views other than 0 and 1.
        return super.m_6375_(mouseX, mouseY, button);
    }
}

package com.melnofen.timelapse;

public final class R {
    private R() {
    }

    public static final class color {
        public static int annule = 2131099677;
        public static int black = 2131099682;
        public static int brouillon = 2131099689;
        public static int default_badge = 2131099698;
        public static int en_cours = 2131099741;
        public static int purple_200 = 2131100391;
        public static int purple_500 = 2131100392;
        public static int purple_700 = 2131100393;
        public static int teal_200 = 2131100406;
        public static int teal_700 = 2131100407;
        public static int termine = 2131100408;
        public static int white = 2131100413;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165363;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_stop_24 = 2131230842;
        public static int ic_delete = 2131230944;
        public static int ic_launcher_background = 2131230946;
        public static int ic_launcher_foreground = 2131230947;
        public static int not_found = 2131231016;
        public static int rounded_badge = 2131231029;

        private drawable() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131361797;
        public static int SecondFragment = 2131361805;
        public static int action_FirstFragment_to_SecondFragment = 2131361846;
        public static int action_SecondFragment_to_FirstFragment = 2131361847;
        public static int appBarLayout = 2131361879;
        public static int collapsingToolbar = 2131361922;
        public static int fab = 2131362036;
        public static int graph_header = 2131362062;
        public static int imageView = 2131362080;
        public static int image_header = 2131362081;
        public static int imagesList = 2131362082;
        public static int interval = 2131362088;
        public static int layout_root = 2131362098;
        public static int menu_delete = 2131362137;
        public static int menu_download = 2131362138;
        public static int multiusefloating = 2131362173;
        public static int nav_graph = 2131362175;
        public static int nb_images = 2131362184;
        public static int noVideosText = 2131362190;
        public static int no_projects_text = 2131362191;
        public static int playButton = 2131362233;
        public static int playerView = 2131362234;
        public static int projectBadge = 2131362241;
        public static int projectDescription = 2131362242;
        public static int projectImage = 2131362243;
        public static int projectTitle = 2131362244;
        public static int project_desc_dialog = 2131362245;
        public static int project_description = 2131362246;
        public static int project_name = 2131362247;
        public static int project_name_dialog = 2131362248;
        public static int project_start_date = 2131362249;
        public static int project_status = 2131362250;
        public static int recyclerView = 2131362254;
        public static int relativeLayout = 2131362255;
        public static int swipeRefreshLayout = 2131362331;
        public static int tabLayout = 2131362332;
        public static int temperature_humidity_chart = 2131362347;
        public static int textView = 2131362355;
        public static int videoThumbnail = 2131362389;
        public static int videoTitle = 2131362390;
        public static int video_duration_dialog = 2131362392;
        public static int video_header = 2131362393;
        public static int video_name_dialog = 2131362394;
        public static int videos_list = 2131362395;
        public static int viewPager = 2131362396;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int activity_video_player = 2131558429;
        public static int capture_start_dialog_layout = 2131558430;
        public static int capture_stop_dialog_layout = 2131558431;
        public static int fragment_projets = 2131558459;
        public static int fragment_videos = 2131558460;
        public static int item_image = 2131558461;
        public static int item_project_card = 2131558462;
        public static int item_video = 2131558463;
        public static int project = 2131558530;
        public static int project_create_dialog_layout = 2131558531;
        public static int video_render_dialog_layout = 2131558536;

        private layout() {
        }
    }

    public static final class menu {
        public static int video_popup_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131820544;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131951644;
        public static int first_fragment_label = 2131951765;
        public static int lorem_ipsum = 2131951771;
        public static int next = 2131951876;
        public static int onglets_de_navigation = 2131951880;
        public static int previous = 2131951886;
        public static int second_fragment_label = 2131951894;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Timelapse = 2132017272;
        public static int RoundedImage = 2132017512;
        public static int Theme_Timelapse = 2132017819;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}

package com.obriza.invaders.game;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int bullets=0x7f04000b;
        public static final int buy=0x7f04000d;
        public static final int cleared=0x7f04000e;
        public static final int continue_=0x7f040005;
        public static final int damage=0x7f04000c;
        public static final int donate=0x7f040008;
        public static final int easy=0x7f040003;
        public static final int game_over=0x7f04000f;
        public static final int highscore=0x7f040006;
        public static final int highscore_title=0x7f04000a;
        public static final int intro_1=0x7f040012;
        public static final int intro_2=0x7f040013;
        public static final int intro_3=0x7f040014;
        public static final int intro_4=0x7f040015;
        public static final int intro_5=0x7f040016;
        public static final int intro_6=0x7f040017;
        public static final int intro_7=0x7f040018;
        public static final int intro_endless=0x7f040019;
        public static final int normal=0x7f040004;
        public static final int options=0x7f040007;
        public static final int score=0x7f040010;
        public static final int sound=0x7f04001a;
        public static final int stage=0x7f040011;
        public static final int start_game=0x7f040002;
        public static final int title=0x7f040001;
        public static final int use_accelerometer=0x7f040009;
    }
}

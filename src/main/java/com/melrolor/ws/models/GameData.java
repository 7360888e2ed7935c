/*
 * Categories, each holding its own game list, wrapped with a status and a message. Reading a game
 * takes two steps: first the category's data, then its games.
 */
package com.melrolor.ws.models;

import java.util.List;

/** Reply of all_category.php: the categories, each with its games. */
public class GameData {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category_name;
        private List<GamesBean> games;

        public String getCategory_name() {
            return category_name;
        }

        public List<GamesBean> getGames() {
            return games;
        }

        /**
         * One game: its id, name and image address, all kept as text.
         */
        public static class GamesBean {
            private String id, gamename, game_image;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGame_image() {
                return game_image;
            }
        }
    }
}

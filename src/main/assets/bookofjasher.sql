-- Schema and sample data of the app's database, run once by SqliteService.onCreate.
-- Every text here is an invented sample sentence. Each statement ends with ';' at the end of a line.

CREATE TABLE books (
    id TEXT PRIMARY KEY,
    name TEXT NOT NULL,
    category TEXT NOT NULL,
    mode INTEGER NOT NULL,
    total_chap INTEGER NOT NULL,
    ic_name TEXT NOT NULL,
    book_order INTEGER NOT NULL
);

CREATE TABLE verses (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    book_id TEXT NOT NULL,
    chap INTEGER NOT NULL,
    verse INTEGER NOT NULL,
    content TEXT NOT NULL
);

CREATE INDEX idx_verses_chap ON verses (book_id, chap, verse);

CREATE TABLE comments (
    id INTEGER PRIMARY KEY,
    chap_index INTEGER NOT NULL,
    title TEXT NOT NULL,
    content TEXT NOT NULL,
    bookmark INTEGER NOT NULL DEFAULT 0
);

INSERT INTO books (id, name, category, mode, total_chap, ic_name, book_order) VALUES
    ('1', 'Beginnings', 'Law', 1, 3, 'ic_bible_old', 1),
    ('2', 'Statutes', 'Law', 1, 2, 'ic_bible_old', 2),
    ('3', 'Chronicle', 'History', 1, 2, 'ic_bible_old', 3),
    ('4', 'Kingdoms', 'History', 1, 3, 'ic_bible_old', 4),
    ('5', 'Tidings', 'Gospels', 2, 2, 'ic_bible_new', 5),
    ('6', 'Witness', 'Gospels', 2, 3, 'ic_bible_new', 6),
    ('7', 'Journeys', 'History', 2, 2, 'ic_bible_new', 7),
    ('8', 'Assemblies', 'History', 2, 2, 'ic_bible_new', 8);

INSERT INTO verses (book_id, chap, verse, content) VALUES
    ('1', 1, 1, 'Sample verse one of chapter one of Beginnings.'),
    ('1', 1, 2, 'Sample verse two of chapter one of Beginnings.'),
    ('1', 1, 3, 'Sample verse three of chapter one of Beginnings.'),
    ('1', 2, 1, 'Sample verse one of chapter two of Beginnings.'),
    ('1', 2, 2, 'Sample verse two of chapter two of Beginnings.'),
    ('1', 3, 1, 'Sample verse one of chapter three of Beginnings.'),
    ('1', 3, 2, 'Sample verse two of chapter three of Beginnings.'),
    ('1', 3, 3, 'Sample verse three of chapter three of Beginnings.'),
    ('2', 1, 1, 'Sample verse one of chapter one of Statutes.'),
    ('2', 1, 2, 'Sample verse two of chapter one of Statutes.'),
    ('2', 2, 1, 'Sample verse one of chapter two of Statutes.'),
    ('2', 2, 2, 'Sample verse two of chapter two of Statutes.'),
    ('2', 2, 3, 'Sample verse three of chapter two of Statutes.'),
    ('3', 1, 1, 'Sample verse one of chapter one of Chronicle.'),
    ('3', 1, 2, 'Sample verse two of chapter one of Chronicle.'),
    ('3', 1, 3, 'Sample verse three of chapter one of Chronicle.'),
    ('3', 2, 1, 'Sample verse one of chapter two of Chronicle.'),
    ('3', 2, 2, 'Sample verse two of chapter two of Chronicle.'),
    ('3', 2, 3, 'Sample verse three of chapter two of Chronicle.'),
    ('4', 1, 1, 'Sample verse one of chapter one of Kingdoms.'),
    ('4', 1, 2, 'Sample verse two of chapter one of Kingdoms.'),
    ('4', 2, 1, 'Sample verse one of chapter two of Kingdoms.'),
    ('4', 2, 2, 'Sample verse two of chapter two of Kingdoms.'),
    ('4', 3, 1, 'Sample verse one of chapter three of Kingdoms.'),
    ('4', 3, 2, 'Sample verse two of chapter three of Kingdoms.'),
    ('4', 3, 3, 'Sample verse three of chapter three of Kingdoms.'),
    ('5', 1, 1, 'Sample verse one of chapter one of Tidings.'),
    ('5', 1, 2, 'Sample verse two of chapter one of Tidings.'),
    ('5', 1, 3, 'Sample verse three of chapter one of Tidings.'),
    ('5', 2, 1, 'Sample verse one of chapter two of Tidings.'),
    ('5', 2, 2, 'Sample verse two of chapter two of Tidings.'),
    ('6', 1, 1, 'Sample verse one of chapter one of Witness.'),
    ('6', 1, 2, 'Sample verse two of chapter one of Witness.'),
    ('6', 2, 1, 'Sample verse one of chapter two of Witness.'),
    ('6', 2, 2, 'Sample verse two of chapter two of Witness.'),
    ('6', 2, 3, 'Sample verse three of chapter two of Witness.'),
    ('6', 3, 1, 'Sample verse one of chapter three of Witness.'),
    ('6', 3, 2, 'Sample verse two of chapter three of Witness.'),
    ('7', 1, 1, 'Sample verse one of chapter one of Journeys.'),
    ('7', 1, 2, 'Sample verse two of chapter one of Journeys.'),
    ('7', 1, 3, 'Sample verse three of chapter one of Journeys.'),
    ('7', 2, 1, 'Sample verse one of chapter two of Journeys.'),
    ('7', 2, 2, 'Sample verse two of chapter two of Journeys.'),
    ('8', 1, 1, 'Sample verse one of chapter one of Assemblies.'),
    ('8', 1, 2, 'Sample verse two of chapter one of Assemblies.'),
    ('8', 2, 1, 'Sample verse one of chapter two of Assemblies.'),
    ('8', 2, 2, 'Sample verse two of chapter two of Assemblies.');

INSERT INTO comments (id, chap_index, title, content, bookmark) VALUES
    (1, 0, 'Chapter 1', '<p>Sample paragraph one of chapter one of the Jasher sample text.</p><p>Sample paragraph two of chapter one of the Jasher sample text.</p>', 0),
    (2, 1, 'Chapter 2', '<p>Sample paragraph one of chapter two of the Jasher sample text.</p><p>Sample paragraph two of chapter two of the Jasher sample text.</p>', 0),
    (3, 2, 'Chapter 3', '<p>Sample paragraph one of chapter three of the Jasher sample text.</p><p>Sample paragraph two of chapter three of the Jasher sample text.</p>', 0),
    (4, 3, 'Chapter 4', '<p>Sample paragraph one of chapter four of the Jasher sample text.</p><p>Sample paragraph two of chapter four of the Jasher sample text.</p>', 0),
    (5, 4, 'Chapter 5', '<p>Sample paragraph one of chapter five of the Jasher sample text.</p><p>Sample paragraph two of chapter five of the Jasher sample text.</p>', 0),
    (6, 5, 'Chapter 6', '<p>Sample paragraph one of chapter six of the Jasher sample text.</p><p>Sample paragraph two of chapter six of the Jasher sample text.</p>', 0);
